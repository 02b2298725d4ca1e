/*
 * Fetches the years for a mark and model named in the launching intent, lists them with a toolbar
 * search, and opens the catalog for the chosen year. onCreate binds the views and calls getYears,
 * which posts the mark and model IDs through DownloadData and, on success, fills dataList from the
 * JSON reply and attaches a YearsAdapter. That adapter works on dataList itself, so filtering
 * rewrites it in place and the click listener reads the row the user sees.
 */
package raldarel.app.selectYear

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar

import com.google.android.material.snackbar.Snackbar
import com.loopj.android.http.RequestParams
import com.loopj.android.http.TextHttpResponseHandler

import cz.msebera.android.httpclient.Header

import java.util.ArrayList
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

import raldarel.app.DownloadData
import raldarel.app.R
import raldarel.app.showCatalog.ShowCatalogActivity

class SelectYearActivity : AppCompatActivity() {

    private lateinit var intent: Intent
    private lateinit var searchView: SearchView
    private var adapter: YearsAdapter? = null
    private lateinit var myActionMenuItem : MenuItem
    /**
     * Shared with the adapter, which filters it in place, so after a search it holds only the
     * visible rows, not every downloaded year.
     */
    lateinit var dataList: ArrayList<Year>
    private lateinit var listView: ListView
    private lateinit var progressBar: RelativeLayout
    private lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_year)

        toolbar = findViewById(R.id.toolbar)
        toolbar.setTitle(R.string.title_select_year_activity)

        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        listView = findViewById<ListView>(R.id.listview)
        progressBar = findViewById<RelativeLayout>(R.id.loadingPanel)
        dataList = ArrayList()

        // Kept in a field because the click listener needs these launching extras while building a
        // new intent of its own.
        intent = getIntent()

        getYears()

    }

    private fun getYears() {
        val params = RequestParams()
        params.put("mark", intent.getStringExtra("markID"))
        params.put("model", intent.getStringExtra("modelID"))
        DownloadData.post("", params, object : TextHttpResponseHandler() {
            // The loading panel stays visible from the start of the request until it ends, whether
            // it succeeds or fails.
            override fun onStart() { progressBar.setVisibility(View.VISIBLE) }
            override fun onFinish() { progressBar.setVisibility(View.INVISIBLE) }
            override fun onProgress(bytesWritten:Long, totalSize:Long) {}
            override fun onSuccess(statusCode:Int, headers: Array<Header>?, responseString: String) {

                // A malformed response is logged, its rows are dropped and a retry is offered.
                try {
                    val jsonRootObject = JSONObject(responseString)
                    val years = jsonRootObject.getJSONArray("RBYears")
                    for (i in 0..(years.length()-1)) {
                        val item = years.getJSONObject(i)
                        dataList.add(Year(item.getString("year"), item.getString("id")))
                    }
                    // A new adapter is built on each success and copies the rows loaded so far as
                    // the full set its filter restores from.
                    adapter = YearsAdapter(this@SelectYearActivity, dataList)
                    listView.adapter = adapter
                    listView.onItemClickListener = itemClickListener
                }
                catch(e: JSONException) {
                    e.printStackTrace()
                    dataList.clear()
                    onFailure(statusCode, headers, responseString, e)
                }

            }
            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                val snack = Snackbar.make(listView, "Ошибка подключения", Snackbar.LENGTH_LONG)
                    .setAction("ЗАНОВО") {getYears()}
                snack.setActionTextColor(Color.RED)
                // A custom duration in milliseconds, so the snackbar and its retry action stay up
                // for about 100 seconds.
                snack.duration = 99999
                snack.show()
            }
        })
    }

    /**
     * Sends the year and the forwarded mark and model IDs and names to ShowCatalogActivity; i
     * indexes the filtered list, which is dataList itself.
     */
    var itemClickListener: AdapterView.OnItemClickListener = AdapterView.OnItemClickListener { _, _, i, _ ->
        val intent = Intent(this@SelectYearActivity, ShowCatalogActivity::class.java)
        intent.putExtra("yearID", dataList[i].id)
        intent.putExtra("yearName", dataList[i].name)
        // The local val shadows the field, so this.intent is needed to reach the extras this
        // activity was started with.
        intent.putExtra("markID", this.intent.getStringExtra("markID"))
        intent.putExtra("markName", this.intent.getStringExtra("markName"))
        intent.putExtra("modelID", this.intent.getStringExtra("modelID"))
        intent.putExtra("modelName", this.intent.getStringExtra("modelName"))
        startActivity(intent)
    }

    //-----Меню-----
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.dashboard, menu)
        myActionMenuItem = menu!!.findItem(R.id.action_search)
        searchView = myActionMenuItem.actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Submitting only closes and collapses the search field, since filtering already
                // happened as the text changed.
                if (!searchView.isIconified) {
                    searchView.isIconified = true
                }
                myActionMenuItem.collapseActionView()
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Refilters on every keystroke; before the first successful load there is no
                // adapter, so typing does nothing.
                adapter?.filter(newText.lowercase(Locale.getDefault()))
                return false
            }
        })
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow, enabled in onCreate, acts like the back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }
}
