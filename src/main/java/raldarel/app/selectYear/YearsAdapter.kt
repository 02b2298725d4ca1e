/*
 * Backs the year list and filters it by name. It holds two lists: the caller's list, which it
 * shows and rewrites on each filter call, and a private copy of the rows present at construction,
 * which every filter rebuilds from, so rows added to the caller's list later are dropped by the
 * next filter.
 */
package raldarel.app.selectYear

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import java.util.ArrayList
import java.util.Locale

import raldarel.app.R

class YearsAdapter(mContext: Context, yearsList: MutableList<Year>?) : BaseAdapter() {
    private var yearslist : MutableList<Year>?
    private var inflater: LayoutInflater
    private val arraylist = ArrayList<Year>()

    inner class ViewHolder {
        var name: TextView? = null
    }

    init {
        yearslist = yearsList
        inflater = LayoutInflater.from(mContext)
        this.arraylist.addAll(yearsList!!)
    }

    override fun getCount(): Int {
        return yearslist!!.size
    }

    override fun getItem(position: Int): Any {
        return yearslist!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val mView: View
        // Recycled rows reuse the TextView kept in their tag instead of inflating the layout and
        // looking the view up again.
        if (convertView == null) {
            holder = ViewHolder()
            mView = inflater.inflate(R.layout.list_year, parent, false)
            holder.name = mView.findViewById(R.id.name)
            mView.tag = holder
        } else {
            mView = convertView
            holder = mView.tag as ViewHolder
        }
        holder.name!!.text = yearslist!![position].name
        return mView
    }

    fun filter(charText: String) {
        var charText = charText
        charText = charText.lowercase(Locale.getDefault())
        yearslist!!.clear()
        // Matching is a case-insensitive substring test: with years 2015, 2016 and 2020, the query
        // 201 keeps the first two and an empty query restores all three.
        if (charText.length == 0) {
            yearslist!!.addAll(arraylist)
        } else {
            for (year in arraylist) {
                if (year.name.lowercase(Locale.getDefault()).contains(charText)
                ) yearslist!!.add(year)
            }
        }
        notifyDataSetChanged()
    }
}
