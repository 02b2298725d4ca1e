/*
 * Fetches and lists wipers for the mark, model and year passed in the launching intent. onCreate
 * sets up a toolbar with an up arrow, a vertical RecyclerView and a loading panel, then calls
 * getWipers. getWipers posts the three intent extras through DownloadData.post. Its handler shows
 * the panel while the request runs, then either parses the reply into dataList and attaches a new
 * WiperAdapter, or shows a lasting snackbar whose action repeats the request. onDestroy unbinds
 * the custom tabs connection held by that adapter.
 */
package raldarel.app.showCatalog

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.loopj.android.http.RequestParams
import com.loopj.android.http.TextHttpResponseHandler
import cz.msebera.android.httpclient.Header
import org.json.JSONException
import org.json.JSONObject
import raldarel.app.DownloadData
import raldarel.app.R

class ShowCatalogActivity : AppCompatActivity() {

    private lateinit var toolbar: Toolbar

    private lateinit var mRecyclerView: RecyclerView
    /**
     * Stays null until a reply parses, so onDestroy skips unbinding when no adapter was ever made.
     */
    private var adapter: WiperAdapter? = null
    /**
     * The adapter is given this same list, so rows appended here are the rows it shows.
     */
    lateinit var dataList: ArrayList<Wiper>
    private lateinit var progressBar: RelativeLayout
    private lateinit var intent: Intent

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_catalog)

        toolbar = findViewById(R.id.toolbar)
        toolbar.setTitle(R.string.title_show_catalog_activity)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        mRecyclerView = findViewById(R.id.my_recycler_view)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManager(this)

        progressBar = findViewById(R.id.loadingPanel);

        dataList = ArrayList()

        // Read once here so that getWipers and every retry send the same three extras.
        intent = getIntent()

        // Runs on every onCreate, so a recreated activity fetches the list again.
        getWipers()
    }


    private fun getWipers() {
        val params = RequestParams()

        params.put("mark", intent.getStringExtra("markID"))
        params.put("model", intent.getStringExtra("modelID"))
        params.put("year", intent.getStringExtra("yearID"))

        // The library calls onStart first, then either onSuccess or onFailure, and onFinish last,
        // which hides the panel in both cases.
        val requestTextHttpResponse = object : TextHttpResponseHandler() {

            override fun onStart() {
                progressBar.visibility = View.VISIBLE
            }

            // Runs for network and HTTP errors and is also called directly from onSuccess on a
            // parse error. setDuration(99999) overrides LENGTH_LONG and keeps the bar for about
            // 100 seconds unless it is dismissed.
            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                // Retry sends the same request again; rows are only added on success.
                Snackbar.make(mRecyclerView, "Ошибка подключения", Snackbar.LENGTH_LONG)
                        .setAction("ЗАНОВО") { getWipers() }
                        .setActionTextColor(Color.RED)
                        .setDuration(99999)
                        .show()
            }

            // Expects an object holding an "RBWiper" array. Entries with an empty name are
            // skipped. A JSONException drops the rows read before it and offers a retry.
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseString: String) {
                try {
                    val responseObject = JSONObject(responseString)
                    val rbWiper = responseObject.getJSONArray("RBWiper")
                    val len = rbWiper.length()
                    for (i in 0 until len) {
                        val item = rbWiper.getJSONObject(i)
                        if (item.getString("name") != "") {

                            // getString throws a JSONException when "articlenumb" or "type" is
                            // missing, so one incomplete entry sends the whole reply to the catch
                            // block.
                            val wiper = Wiper(item.getString("name"),
                                    item.getString("articlenumb"),
                                    item.getString("type"))
                            dataList.add(wiper)
                        }
                    }

                    // Creating the adapter binds the custom tabs service, which is why onDestroy
                    // must unbind through this field.
                    adapter = WiperAdapter(dataList, this@ShowCatalogActivity)

                    mRecyclerView.setAdapter(adapter)

                } catch (e: JSONException) {
                    e.printStackTrace()
                    // Clearing the list means a retry starts empty instead of adding its rows
                    // after partial ones.
                    dataList.clear()
                    onFailure(statusCode, headers, responseString, e)
                }

            }

            override fun onFinish() {
                // INVISIBLE hides the panel but still reserves its space in the layout.
                progressBar.visibility = View.INVISIBLE
            }
        }

        DownloadData.post("", params, requestTextHttpResponse)
    }

    override fun onDestroy() {
        // Releases the custom tabs service that the adapter bound to this activity.
        adapter?.let { unbindService(it.mCustomTabsServiceConnection) }
        super.onDestroy()
    }

    /**
     * The toolbar's up arrow acts like the back button; every other item is passed to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
