/*
 * Backs a ListView of Model rows with a name filter. The constructor copies every model into
 * arraylist, while modelslist keeps the caller's list itself. getCount, getItem and getView read
 * that live list, and filter rebuilds it from the copy, then refreshes the view.
 */
package raldarel.app.selectModel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import java.util.Locale
import raldarel.app.R

// Адаптер списка моделей. Хранит полную копию исходного списка,
// чтобы фильтрация могла восстанавливать отображаемые элементы.

class ModelsAdapter(var mContext: Context, modelslist: MutableList<Model>?) : BaseAdapter() {

    var inflater: LayoutInflater
    /**
     * Same object the caller passed in, so filter's clear and add also change the caller's list.
     */
    private var modelslist: MutableList<Model>?
    private val arraylist: ArrayList<Model>

    init {
        inflater = LayoutInflater.from(mContext)
        this.modelslist = modelslist
        this.arraylist = ArrayList<Model>()
        // Throws if the list passed in is null; the copy holds whatever the list contains at
        // construction.
        this.arraylist.addAll(modelslist!!)
    }

    override fun getCount(): Int {
        return modelslist!!.size
    }

    override fun getItem(position: Int): Any {
        return modelslist!![position]
    }

    /**
     * Ids are positions in the current filtered list, so they shift after each filter.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class ViewHolder {
        var name: TextView? = null

    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var view: View
        val holder: ViewHolder
        if (convertView == null) {
            holder = ViewHolder()
            view = inflater.inflate(R.layout.list_models, parent, false)
            // Locate the TextViews in list_models.xml

            holder.name = view.findViewById(R.id.name)
            // The tag keeps the holder so recycled rows skip findViewById.
            view.tag = holder

        } else {
            holder = convertView.tag as ViewHolder
            view = convertView
        }

        // Capture position and set to the TextViews
        holder.name!!.text = modelslist!![position].name

        return view
    }

    // Фильтрация
    fun filter(charText: String) {
        var charText = charText
        charText = charText.lowercase(Locale.getDefault())
        this.modelslist!!.clear()
        // An empty query restores every model.
        if (charText.length == 0) {
            this.modelslist!!.addAll(this.arraylist)
        } else {
            for (model in this.arraylist) {
                // Case-insensitive substring match: query "A4" becomes "a4" and matches the name
                // "Audi A4".
                if (model.name.lowercase(Locale.getDefault()).contains(charText)) {
                    this.modelslist!!.add(model)
                }
            }
        }
        notifyDataSetChanged()
    }
}
