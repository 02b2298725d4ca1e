package raldarel.app.selectModel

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
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import raldarel.app.DownloadData
import raldarel.app.R
import raldarel.app.selectYear.SelectYearActivity

class SelectModelActivity : AppCompatActivity() {

    /**
     * This list is handed to the adapter as its live list. After filtering it holds only the
     * visible models, so click positions still match the shown rows.
     */
    lateinit var dataList: ArrayList<Model>

    // Declaration of the "ListView" class.

    // Объявление класса "ListView".

    private lateinit var listView: ListView

    private var adapter: ModelsAdapter? = null
    private lateinit var intent: Intent

    private lateinit var toolbar: Toolbar

    // Объявление "SearchView" для поиска по списку выбора.

    private lateinit var searchView: SearchView
    private lateinit var myActionMenuItem: MenuItem

    private lateinit var progressBar: RelativeLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_model)

        // Создаем экземпляр Toolbar
        toolbar = findViewById(R.id.toolbar)
        toolbar.setTitle(R.string.title_select_model_activity)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Обращаемся к "ListView".
        listView = findViewById(R.id.listview)

        progressBar = findViewById(R.id.loadingPanel)

        dataList = ArrayList()

        // Обозначаем intent для получения данных из вызывающей активности
        intent = getIntent()

        // Вызываем загрузку списка моделей
        getModels()
    }


    private fun getModels() {
        val params = RequestParams()
        // markID comes from the launching activity and is also passed on when an item is clicked.
        params.put("mark", intent.getStringExtra("markID"))
        DownloadData.post("", params, object : TextHttpResponseHandler() {

            override fun onStart() {
                progressBar.visibility = View.VISIBLE
            }

            override fun onSuccess(statusCode: Int, headers: Array<Header>, res:
                                   String) {

                try {

                    val responseObject = JSONObject(res)

                    val rbModels = responseObject.getJSONArray("RBModels")
                    val length = rbModels.length()

                    for (i in 0..length - 1) {

                        val item = rbModels.getJSONObject(i)
                        val model = item.getString("model")
                        val modelID = item.getString("id")

                        dataList.add(Model(model, modelID))
                    }

                    // The adapter is created only after the whole array parses. On a JSONException
                    // it stays null, the rows read are dropped and a retry is offered.
                    adapter = ModelsAdapter(this@SelectModelActivity, dataList)
                    listView.adapter = adapter

                    listView.onItemClickListener = itemClickListener

                } catch (e: JSONException) {
                    e.printStackTrace()
                    dataList.clear()
                    onFailure(statusCode, headers, res, e)
                }

                // The progress panel is also hidden in onFinish, so it goes away on every outcome.
                progressBar.visibility = View.INVISIBLE
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, res:
                                   String?, throwable: Throwable?) {
                // setDuration replaces LENGTH_LONG with 99999 ms, keeping the retry action on
                // screen. Retry sends the same request again and appends to dataList on success.
                Snackbar.make(listView, "Ошибка подключения", Snackbar.LENGTH_LONG)
                        .setAction("ЗАНОВО") { getModels() }
                        .setActionTextColor(Color.RED)
                        .setDuration(99999)
                        .show()
                progressBar.visibility = View.INVISIBLE
            }


            override fun onFinish() {
                progressBar.visibility = View.INVISIBLE
            }

            // Прогресс загрузки не отображается
            override fun onProgress(bytesWritten: Long, totalSize: Long) {}
        })
    }


    // Обработчик событий нажатия на элемент списка.

    var itemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->

        // Передаем в соответствующие поля данные, выбранные в списке

        // Start SelectYearActivity
        val intent = Intent(this@SelectModelActivity, SelectYearActivity::class.java)
        // position indexes dataList, which the filter keeps equal to the rows on screen.
        intent.putExtra("modelID", dataList[position].id)
        intent.putExtra("modelName", dataList[position].name)

        // Transfer mark ID and mark parameters further through the data to the next activity.

        // Прокидываем идентификатор марки и параметры марки далее по цепочке данных
        // до следующей активности.

        intent.putExtra("markID", this@SelectModelActivity.intent.getStringExtra("markID"))
        intent.putExtra("markName", this@SelectModelActivity.intent.getStringExtra("markName"))

        startActivity(intent)

    }


    // Поиск по списку моделей

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        // Assign the XML menu "MenuInflater" class

        // Присваиваем XML меню классу "MenuInflater"

        menuInflater.inflate(R.menu.dashboard, menu)

        myActionMenuItem = menu!!.findItem(R.id.action_search)
        searchView = myActionMenuItem.actionView as SearchView

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // On submit the search closes and its menu item collapses. Returning false leaves
                // the default submit handling in place.
                if (!searchView.isIconified) {
                    searchView.isIconified = true
                }
                myActionMenuItem.collapseActionView()
                return false
            }

            override fun onQueryTextChange(text: String): Boolean {
                // This filters on every keystroke. The adapter is null until the models load, so
                // earlier typing is ignored. Lowercasing here repeats what filter does.
                adapter?.filter(text.lowercase(Locale.getDefault()))
                return false
            }
        })
        return true
    }

    // Обработчик событий нажатия на элемент панели Toolbar
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // respond to menu item selection
        if (id == android.R.id.home) {
            // The toolbar's up arrow acts like back and returns to the previous screen.
            onBackPressed()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }

    }
}
