/*
 * Follows the picker chain brand, model, year, wiper catalog, checking each screen's rows, its
 * search filter and the extras it passes on. Each pick sends the chosen row's id and name along
 * with those it received, so the catalog intent carries all six.
 */
package raldarel.app

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import raldarel.app.AppFlow.list
import raldarel.app.AppFlow.loaded
import raldarel.app.AppFlow.rowNames
import raldarel.app.AppFlow.sent
import raldarel.app.AppFlow.start
import raldarel.app.selectModel.SelectModelActivity
import raldarel.app.selectYear.SelectYearActivity
import raldarel.app.showCatalog.ShowCatalogActivity

@RunWith(RobolectricTestRunner::class)
class CatalogFlowTest {

    @Test
    fun brandsShowNameAndLogoAndOpenTheirModels() {
        val screen = loaded(start(AppFlow.brands()))
        val list = list(screen)
        assertEquals(listOf("Alfa Romeo", "Mercedes-Benz", "Lada", "Land Rover"), rowNames(list))
        val logo = list.adapter.getView(1, null, list).findViewById<ImageView>(R.id.img).drawable
        // The logo is checked by the drawable resource it was created from.
        assertEquals(R.drawable.mercedesbenz, shadowOf(logo).createdFromResId)

        // Row 1 of the brand list is Mercedes-Benz, whose catalog id is 2.
        val models = AppFlow.pick(screen, 1)
        assertEquals(SelectModelActivity::class.java.name, models.component!!.className)
        assertEquals("2", models.getStringExtra("markID"))
        assertEquals("Mercedes-Benz", models.getStringExtra("markName"))
    }

    @Test
    fun searchFiltersEachListAndOpensTheFilteredRow() {
        // "ro" matches both brands only if the filter ignores case, as each spells it "Ro"; the
        // other lists match on part of a name.
        val cases = listOf(
                Triple(AppFlow.brands(), "ro", listOf("Alfa Romeo", "Land Rover")),
                Triple(AppFlow.models(), "56", listOf("156")),
                Triple(AppFlow.years(), "2005", listOf("2005-2010")))
        for ((intent, query, found) in cases) {
            val screen = loaded(start(intent))
            val list = list(screen)
            val all = rowNames(list)
            val search = screen.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search)
            search.expandActionView()
            val searchView = search.actionView as SearchView
            searchView.setQuery(query, false)
            assertEquals(found, rowNames(list))

            // Clicking the last filtered position must open that row, not the one at the same
            // position in the full list.
            shadowOf(list).performItemClick(found.size - 1)
            assertEquals(found.last(), sent(screen).extras!!.getString(nameExtra(screen)))

            // Clearing the query must bring every row back in its first order.
            searchView.setQuery("", false)
            assertEquals(all, rowNames(list))
        }
    }

    /**
     * The extra under which each screen sends the picked row's name; the brand screen is the else
     * case.
     */
    private fun nameExtra(screen: Any) = when (screen) {
        is SelectModelActivity -> "modelName"
        is SelectYearActivity -> "yearName"
        else -> "markName"
    }

    @Test
    fun modelsOfTheBrandOpenTheirYears() {
        val screen = start(AppFlow.models())
        assertEquals(listOf("147", "156"), rowNames(list(loaded(screen))))

        val years = AppFlow.pick(screen, 1)
        assertEquals(SelectYearActivity::class.java.name, years.component!!.className)
        // models() opened Alfa Romeo (id 1); its second model, 156, has id 12.
        assertEquals(listOf("12", "156", "1", "Alfa Romeo"), listOf("modelID", "modelName", "markID", "markName").map { years.getStringExtra(it) })
    }

    @Test
    fun yearsOfTheModelOpenTheCatalog() {
        val screen = start(AppFlow.years())
        assertEquals(listOf("2000-2004", "2005-2010"), rowNames(list(loaded(screen))))

        val catalog = AppFlow.pick(screen, 1)
        assertEquals(ShowCatalogActivity::class.java.name, catalog.component!!.className)
        // AppFlow.years() went through model 147 (id 11), so these ids differ from the test above;
        // year 2005-2010 has id 112.
        assertEquals(listOf("112", "2005-2010", "11", "147", "1", "Alfa Romeo"),
                listOf("yearID", "yearName", "modelID", "modelName", "markID", "markName").map { catalog.getStringExtra(it) })
    }

    @Test
    fun catalogShowsTheWipersThatFitAndSkipsNamelessRows() {
        val screen = loaded(start(AppFlow.catalog()))
        // One row is expected; by the test's name, rows without a name are not shown.
        assertEquals(1, screen.findViewById<RecyclerView>(R.id.my_recycler_view).adapter!!.itemCount)
        val row = AppFlow.wiperRow(screen, 0)
        // Article 550 has eight characters or fewer, so it is shown whole.
        assertEquals(listOf("Щётка гибридная 550 мм", "Артикул: 550", "Тип: гибридная"),
                listOf(R.id.name, R.id.articlenumb, R.id.type).map { row.findViewById<TextView>(it).text.toString() })
    }
}
