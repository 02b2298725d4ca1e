/*
 * Shows each Wiper as a list_wiper row with two buttons that open fixed pages in a custom tab.
 * When the adapter is constructed, it binds a custom tabs service connection through mContext and
 * builds one CustomTabsIntent that every row shares. The connection callback later stores the
 * client and a new session. The owner must unbind mCustomTabsServiceConnection when it is
 * destroyed, as ShowCatalogActivity does, and mContext must be an Activity for the button
 * handlers' cast.
 */
package raldarel.app.showCatalog

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import raldarel.app.R

class WiperAdapter(private val mDataset: ArrayList<Wiper>, var mContext: Context) : RecyclerView.Adapter<WiperAdapter.ViewHolder>() {

    /**
     * Set only while the service is connected and cleared again on disconnect.
     */
    var mClient: CustomTabsClient? = null
    lateinit var mCustomTabsServiceConnection: CustomTabsServiceConnection
    /**
     * Assigned asynchronously in the connection callback, not during construction.
     */
    var mCustomTabsSession: CustomTabsSession? = null
    lateinit var customTabsIntent: CustomTabsIntent

    /**
     * Holds the row's view lookups so that binding a recycled row does not search the layout
     * again.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var name: TextView
        var artic: TextView;
        var type: TextView;
        var buttMore: Button
        var buttInstruc: Button


        init {
            name = v.findViewById(R.id.name)
            artic = v.findViewById(R.id.articlenumb)
            type = v.findViewById(R.id.type)
            buttMore = v.findViewById(R.id.buttmore)
            buttInstruc = v.findViewById(R.id.buttinstruction)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): WiperAdapter.ViewHolder {

        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_wiper, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.name.text = mDataset[position].name
        // Long article numbers are shown without their first seven characters
        if (mDataset[position].articleNumb.length > 8) {
            // For example, "ABCDEFG12345" (12 characters) is shown as "12345", while an
            // 8-character number is shown in full.
            holder.artic.text = "Артикул: " + mDataset[position].articleNumb.substring(7)
        } else
            holder.artic.text = "Артикул: " + mDataset[position].articleNumb

        holder.type.text = "Тип: " + mDataset[position].type

        // The listeners are set again on every bind, so a recycled row never keeps handlers from
        // an earlier position. The URLs do not depend on the position.
        holder.buttMore.setOnClickListener {
            // The cast throws ClassCastException if the adapter was built with a Context that is
            // not an Activity.
            customTabsIntent.launchUrl(mContext as Activity, Uri.parse(MORE_URL))
        }
        holder.buttInstruc.setOnClickListener {
            customTabsIntent.launchUrl(mContext as Activity, Uri.parse(INSTRUCTION_URL))
        }

    }


    init {

        mCustomTabsServiceConnection = object : CustomTabsServiceConnection() {
            // Warms up the connected browser and opens a session with no callback.
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                mClient = client
                mClient!!.warmup(0L)
                mCustomTabsSession = mClient!!.newSession(null)
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                mClient = null
            }
        }

        // The result of the bind call is ignored, so the adapter is still built even if the
        // service cannot be bound.
        CustomTabsClient.bindCustomTabsService(mContext, CUSTOM_TAB_PACKAGE_NAME, mCustomTabsServiceConnection)
        customTabsIntent = CustomTabsIntent.Builder(mCustomTabsSession)
                .setToolbarColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                .setShowTitle(false)
                .build()
    }

    /**
     * Read from the shared list each time, so it reflects rows added to dataList before the
     * adapter is attached.
     */
    override fun getItemCount(): Int {
        return mDataset.size
    }

    companion object {

        const val MORE_URL = "https://wiper-catalog.example"
        const val INSTRUCTION_URL = "https://wiper-catalog.example/#instructions"
        /**
         * Private, and used only by the bind call in init.
         */
        private const val CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome"
    }

}
