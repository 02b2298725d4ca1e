/*
 * Loads car marks from a server, shows them with a search filter and opens the model screen for
 * the chosen mark. onCreate sets up the views and calls getMarks. Its response handler parses the
 * reply into dataList and only then builds the MarksAdapter, so the search listener does nothing
 * while adapter is still null. The adapter filters dataList in place, and the click listener then
 * reads it by position. A failed or malformed load shows a snackbar whose action runs getMarks
 * again.
 */
package raldarel.app.selectMark

import android.content.Context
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
import com.loopj.android.http.TextHttpResponseHandler
import cz.msebera.android.httpclient.Header
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import raldarel.app.DownloadData
import raldarel.app.R
import raldarel.app.selectModel.SelectModelActivity

class SelectMarkActivity :  AppCompatActivity() {
    private var adapter: MarksAdapter? = null // адаптер списка, через него идёт поиск

    private lateinit var dataList: ArrayList<Mark> // сюда добавляются марки, потом список передаётся в adapter
    private lateinit var searchView: SearchView

    private lateinit var myActionMenuItem: MenuItem

    private lateinit var toolbar: Toolbar

    private lateinit var listView: ListView // ну это как раз наш список

    /**
     * Loading overlay: shown in onStart and hidden in both onSuccess and onFinish.
     */
    private lateinit var progressBar: RelativeLayout



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_select_mark)

        // Активируем тулбар и листвью
        toolbar = findViewById(R.id.toolbar)
        listView = findViewById(R.id.listview)
        // Created empty before getMarks so the response handler can append to it.
        dataList = ArrayList()
        progressBar = findViewById(R.id.loadingPanel)

        toolbar.setTitle(R.string.title_select_mark_activity)
        setSupportActionBar(toolbar)
        // supportActionBar is non-null here because setSupportActionBar was just called; the up
        // arrow is handled in onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        getMarks()

    }

    private fun getMarks() {
        // Each call, including a retry from the snackbar, registers a new handler. A successful
        // parse appends to dataList, and a failed parse empties it again.
        DownloadData.post("", null,
                object : TextHttpResponseHandler() {
                    override fun onStart() {
                        progressBar.visibility = View.VISIBLE
                    }

                    override fun onProgress(bytesWritten: Long, totalSize: Long) {

                    }

                    override fun onSuccess(statusCode: Int,
                                           headers: Array<Header>?, res: String?) {

                        // Expects {"RBMarks":[{"mark":..,"id":..}]}. A malformed reply is logged,
                        // its rows are dropped and a retry is offered.
                        try {
                            val responseObject = JSONObject(res)
                            val rbMarks = responseObject.getJSONArray("RBMarks")

                            // The range 0..length()-1 is empty when RBMarks has no items, which
                            // leaves an empty list.
                            for (i in 0..rbMarks.length()-1) {
                                val json: JSONObject = rbMarks.getJSONObject(i)
                                // The mark name is read twice: once as the label and once to
                                // derive the drawable id through getImageId.
                                dataList.add(Mark(json.getString("mark"),
                                        getImageId(this@SelectMarkActivity,
                                                json.getString("mark")),json.getString("id")))
                            }

                            // The adapter gets dataList itself, not a copy. Its filtering
                            // therefore rewrites dataList, and positions in the click listener
                            // match the rows shown.
                            adapter = MarksAdapter(this@SelectMarkActivity, dataList)
                            listView.adapter = adapter
                            listView.onItemClickListener = itemClickListener

                        } catch (e: JSONException) {
                            e.printStackTrace()
                            // Rows added before the bad item are dropped so that a retry does not
                            // duplicate them. onFailure is called directly to show the same retry
                            // snackbar.
                            dataList.clear()
                            onFailure(statusCode, headers, res, e)
                        }

                        progressBar.visibility = View.INVISIBLE
                    }

                    override fun onFailure(statusCode: Int, headers: Array<Header>?, res: String?,
                                           t: Throwable?) {

                        val snackbar = Snackbar.make(listView,
                                "Ошибка подключения", Snackbar.LENGTH_LONG)
                                .setAction("ЗАНОВО") {
                                    getMarks()
                                }
                        snackbar.setActionTextColor(Color.RED)
                        // 99999 ms, about 100 seconds, replaces LENGTH_LONG, so the retry action
                        // stays offered much longer.
                        snackbar.setDuration(99999)
                        snackbar.show()

                    }


                    override fun onFinish() {
                        progressBar.visibility = View.INVISIBLE
                    }
                })
    }

    // Создание меню с поиском
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.dashboard, menu)
        // Get search handler from main view
        myActionMenuItem = menu!!.findItem(R.id.action_search)

        searchView = myActionMenuItem.actionView as SearchView

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Submitting closes and collapses the search field; returning false lets the
                // SearchView's default handling run too.
                if (!searchView.isIconified) {
                    searchView.isIconified = true
                }
                myActionMenuItem.collapseActionView()
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                if (adapter != null) {
                    // The text is lowercased here and again in filter, so matching is
                    // case-insensitive either way.
                    adapter!!.filter(newText.toLowerCase(Locale.getDefault()))
                }
                return false
            }
        })

        return true
    }

    // Обработка тыканий на кнопки
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Дополнительные действия кнопки тулбар
        return when (item.itemId) {
            android.R.id.home ->
                //выход назад
                {
                    // The toolbar's up arrow acts like back and returns to the previous screen.
                    onBackPressed()
                    true
                }
            else -> super.onOptionsItemSelected(item)
        }
    }



    // Обработка тыка на элемент списка. При этом в следущую активити передаются данные.
    var itemClickListener: AdapterView.OnItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                val intent = Intent(this@SelectMarkActivity, SelectModelActivity::class.java)
                // position indexes dataList, which after filtering holds exactly the visible rows.
                // For example, if a search for "bm" leaves only BMW, position 0 sends BMW's id and
                // name.
                intent.putExtra("markID", dataList[position].id)
                intent.putExtra("markName", dataList[position].name)
                startActivity(intent)
            }

    companion object {
        /**
         * Example: "Mercedes-Benz" becomes "mercedesbenz" and is looked up as a drawable in this
         * package; getIdentifier returns 0 when none exists.
         */
        fun getImageId(context: Context, imageName: String): Int {
            // Ищет drawable по имени марки в нижнем регистре без точек, пробелов, скобок и дефисов
            return context.resources
                    .getIdentifier(imageName
                            .toLowerCase(Locale.getDefault())
                            .replace("[. ()-]".toRegex(), ""), "drawable", context.packageName)
        }
    }
}
