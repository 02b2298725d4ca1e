/*
 * Pins two display rules on the classes directly, without walking the screens: how WiperAdapter
 * shows an article number and how SelectMarkActivity finds a brand's logo.
 */
package raldarel.app

import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import raldarel.app.selectMark.SelectMarkActivity
import raldarel.app.showCatalog.Wiper
import raldarel.app.showCatalog.WiperAdapter

@RunWith(RobolectricTestRunner::class)
class RulesTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun articleLosesItsFirstSevenCharactersOnlyWhenLongerThanEight() {
        // Needed before building a WiperAdapter, whose custom tabs bind Robolectric would
        // otherwise accept.
        AppFlow.noCustomTabsService()
        val adapter = WiperAdapter(arrayListOf(Wiper("a", "1234567AB", "t"), Wiper("b", "12345678", "t")), context)
        val shown = (0..1).map { adapter.createViewHolder(FrameLayout(context), 0).also { holder -> adapter.bindViewHolder(holder, it) }.artic.text.toString() }
        // "1234567AB" has nine characters, so its first seven go and "AB" stays; "12345678" has
        // exactly eight and stays whole.
        assertEquals(listOf("Артикул: AB", "Артикул: 12345678"), shown)
    }

    @Test
    fun logoIsTheDrawableNamedAfterTheBrandLowercasedWithoutDotsSpacesBracketsAndDashes() {
        assertEquals(R.drawable.smartmcc, SelectMarkActivity.getImageId(context, "Smart (M.C.C.)"))
        // A brand with no matching drawable gets 0.
        assertEquals(0, SelectMarkActivity.getImageId(context, "Tatra"))
    }
}
