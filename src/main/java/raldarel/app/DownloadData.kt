/*
 * Sends POST requests through one shared AsyncHttpClient to the catalog script. Callers pass a
 * suffix that is appended to the base URL, and results come back only through the given response
 * handler.
 */
package raldarel.app

import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.AsyncHttpResponseHandler
import com.loopj.android.http.RequestParams

object DownloadData {

    private val client = AsyncHttpClient()

    private const val BASE_URL = "https://catalog.example/catalog_rb/raldarel.php"

    fun post(url: String, params: RequestParams?, responseHandler: AsyncHttpResponseHandler?) {
        // An empty url posts to the base script itself, which is how SelectMarkActivity loads its
        // marks.
        client.post(getAbsoluteUrl(url), params, responseHandler)
    }

    /** The system property raldarel.catalog.url, where set, stands in for BASE_URL. */
    private fun getAbsoluteUrl(relativeUrl: String): String {
        return (System.getProperty("raldarel.catalog.url") ?: BASE_URL) + relativeUrl
    }
}
