/*
 * Checks that the launcher entry is MainActivity and that its main button sends the intent for the
 * brand picker, SelectMarkActivity.
 */
package raldarel.app

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import raldarel.app.selectMark.SelectMarkActivity

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun launcherOpensTheBrandPicker() {
        assertEquals(MainActivity::class.java.name, AppFlow.launcher().component!!.className)
        assertEquals(SelectMarkActivity::class.java.name, AppFlow.brands().component!!.className)
    }
}
