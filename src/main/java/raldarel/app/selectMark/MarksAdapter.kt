/*
 * Feeds a ListView with marks and filters them by name. The list passed in is shown and edited in
 * place. A private copy taken at construction keeps every mark, so filter clears the shown list
 * and refills it from that copy. getView then reads rows by position from the shown list.
 */
package raldarel.app.selectMark

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import raldarel.app.R
import java.util.Locale

class MarksAdapter(mContext: Context, list: MutableList<Mark>?) : BaseAdapter() {
    // Объявления переменных
    private var markslist: MutableList<Mark>? = list
    var inflater: LayoutInflater = LayoutInflater.from(mContext)
    private val arraylist = ArrayList<Mark>() // полный список для поиска

    /**
     * Caches a row's views in its tag so a recycled row skips findViewById.
     */
    class ViewHolder {
        var name: TextView? = null
        var img: ImageView? = null
    }

    init {
        // Копия исходного списка: из неё фильтр заново заполняет отображаемый список.
        arraylist.addAll(list!!)
    }

    override fun getCount(): Int {
        return markslist!!.size
    }

    override fun getItem(position: Int): Any? {
        return markslist!![position]
    }

    /**
     * Ids are just positions, so they shift whenever filter changes the shown list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?,
                         parent: ViewGroup): View {

        var convertView = convertView
        val holder: ViewHolder

        if (convertView == null) {
            holder = ViewHolder()
            // Раздуваем лайаут
            convertView = inflater.inflate(R.layout.list_marks, parent,
                    false)
            // Находим строки
            holder.name = convertView.findViewById(R.id.name)
            // и картинку
            holder.img = convertView.findViewById(R.id.img)
            // записываем данные лайаута)
            convertView.tag = holder
        } else {
            // и восстанавливаем при повторном использовании
            holder = convertView.tag as ViewHolder
        }


        // Заполняем строки из списка
        holder.name?.text = markslist!![position].name
        // Both fields are set on every call because a recycled row still shows the previous mark.
        holder.img!!.setImageResource(markslist!![position].imageId)
        return convertView
    }

    // ----------------------- Обработка поиска -----------------------------------------

    // Фильтр по названию марки
    fun filter(charText: String) {
        var charText = charText
        charText = charText.toLowerCase(Locale.getDefault())
        // markslist is the caller's own list, so clearing and refilling it here also changes the
        // list the activity indexes on item clicks. Example: with Audi and BMW, the query "au"
        // leaves [Audi], and an empty query restores both.
        markslist!!.clear()
        if (charText.isEmpty()) {
            markslist!!.addAll(arraylist)
        } else {
            for (mark in arraylist) {
                if (mark.name.toLowerCase(Locale.getDefault()).contains(charText)) {
                    markslist!!.add(mark)
                }
            }
        }
        notifyDataSetChanged()
    }
}
