package raldarel.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsService
import androidx.recyclerview.widget.RecyclerView
import java.net.ServerSocket
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Drives the app as its user does: from the manifest's launcher, each screen started from the
 * intent the one before sends, against the catalog stand-in (stubs/CatalogServer.java).
 */
object AppFlow {

    private val stubUrl: String by lazy {
        val server = ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/CatalogServer.java")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start()
        Runtime.getRuntime().addShutdownHook(Thread { server.destroy() })
        "http://127.0.0.1:" + server.inputStream.bufferedReader().readLine() + "/"
    }

    fun catalogUp() {
        System.setProperty("raldarel.catalog.url", stubUrl)
    }

    /** Points the app at a port of this machine where nothing listens. */
    fun catalogDown() {
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty("raldarel.catalog.url", "http://127.0.0.1:$port/")
    }

    /** Runs the main looper, where the catalog's replies arrive, until the condition holds. */
    fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** A device without a custom tabs service refuses WiperAdapter's bind; Robolectric would accept it. */
    fun noCustomTabsService() = shadowOf(RuntimeEnvironment.getApplication())
            .declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)

    fun start(intent: Intent): Activity {
        noCustomTabsService()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    fun sent(from: Activity): Intent = shadowOf(from).nextStartedActivity

    fun launcher(): Intent {
        val context = RuntimeEnvironment.getApplication()
        return context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    }

    /** Waits until the screen's request has ended and its loading panel is hidden. */
    fun loaded(screen: Activity): Activity {
        idleUntil { screen.findViewById<View>(R.id.loadingPanel).visibility == View.INVISIBLE }
        return screen
    }

    fun list(screen: Activity): ListView = screen.findViewById(R.id.listview)

    fun rowNames(list: ListView): List<String> = (0 until list.adapter.count).map {
        list.adapter.getView(it, null, list).findViewById<TextView>(R.id.name).text.toString()
    }

    fun pick(screen: Activity, position: Int): Intent {
        shadowOf(list(loaded(screen))).performItemClick(position)
        return sent(screen)
    }

    /** The brand screen's intent, as the start screen sends it, with the catalog up. */
    fun brands(): Intent {
        catalogUp()
        val main = start(launcher())
        main.findViewById<View>(R.id.main_button).performClick()
        return sent(main)
    }

    /** Alfa Romeo's models. */
    fun models() = pick(start(brands()), 0)

    /** Alfa Romeo 147's years. */
    fun years() = pick(start(models()), 0)

    /** The wipers of Alfa Romeo 147, 2005-2010. */
    fun catalog() = pick(start(years()), 1)

    /** Row [position] of the catalog screen's list, bound by its adapter. */
    fun wiperRow(screen: Activity, position: Int): View {
        val recycler = screen.findViewById<RecyclerView>(R.id.my_recycler_view)
        val adapter = recycler.adapter!!
        return adapter.createViewHolder(recycler, 0).also { adapter.bindViewHolder(it, position) }.itemView
    }

    fun findByText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findByText(view.getChildAt(it), text) }
        else -> null
    }
}
