/*
 * Robolectric tests that drive the app's list screens through AppFlow helpers. They check that
 * each catalog row's two buttons open their page as a Custom Tabs view intent tinted with the
 * primary color. They check that every list screen shows a connection error and retry label while
 * the catalog is down, then fills its list after retry. They also check that the toolbar's up
 * arrow finishes each screen.
 */
package raldarel.app

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.ListView
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import raldarel.app.AppFlow.findByText
import raldarel.app.AppFlow.idleUntil
import raldarel.app.AppFlow.loaded
import raldarel.app.AppFlow.start
import raldarel.app.showCatalog.WiperAdapter

@RunWith(RobolectricTestRunner::class)
class ActionsTest {

    @Test
    fun rowButtonsOpenTheirPagesInACustomTab() {
        val screen = loaded(start(AppFlow.catalog()))
        val row = AppFlow.wiperRow(screen, 0)
        // Each button id is paired with the URL its tab must carry; after every click the intent
        // read back from the screen is checked before the next button is tried.
        for ((button, url) in listOf(R.id.buttmore to WiperAdapter.MORE_URL, R.id.buttinstruction to WiperAdapter.INSTRUCTION_URL)) {
            row.findViewById<View>(button).performClick()
            val tab = AppFlow.sent(screen)
            assertEquals(Intent.ACTION_VIEW, tab.action)
            assertEquals(url, tab.dataString)
            // The extra defaults to 0 when absent, so a tab sent without a toolbar color fails
            // this check.
            assertEquals(ContextCompat.getColor(screen, R.color.colorPrimary),
                    tab.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0))
        }
    }

    @Test
    fun listScreensOfferRetryWhenTheCatalogCannotBeReached() {
        // Each screen's intent is paired with the row count expected once the catalog is back,
        // e.g. brands gives 4 rows and the catalog gives 1.
        val cases = listOf(AppFlow.brands() to 4, AppFlow.models() to 2, AppFlow.years() to 2, AppFlow.catalog() to 1)
        for ((intent, rows) in cases) {
            // The outage is set before the screen starts, so its first load fails.
            AppFlow.catalogDown()
            val screen = start(intent)
            val decor = screen.window.decorView
            idleUntil { findByText(decor, "ЗАНОВО") != null }
            assertNotNull(findByText(decor, "Ошибка подключения"))
            loaded(screen)

            AppFlow.catalogUp()
            findByText(decor, "ЗАНОВО")!!.performClick()
            // Waits for an adapter, since rowCount stays null until one is attached.
            idleUntil { rowCount(screen) != null }
            assertEquals(rows, rowCount(screen))
        }
    }

    /**
     * A ListView screen is checked first, otherwise the RecyclerView is used; the result is null
     * while neither has an adapter.
     */
    private fun rowCount(screen: Activity): Int? {
        val list = screen.findViewById<ListView>(R.id.listview)
        return if (list != null) list.adapter?.count else screen.findViewById<RecyclerView>(R.id.my_recycler_view).adapter?.itemCount
    }

    @Test
    fun upArrowClosesEachScreen() {
        for (intent in listOf(AppFlow.brands(), AppFlow.models(), AppFlow.years(), AppFlow.catalog())) {
            val screen = loaded(start(intent))
            // The up arrow is taken to be the toolbar's first ImageButton child.
            val toolbar = screen.findViewById<Toolbar>(R.id.toolbar)
            (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
            assertTrue(screen.isFinishing)
        }
    }
}
