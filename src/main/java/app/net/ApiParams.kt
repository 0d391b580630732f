package app.net

import api.request.BaseRequest
import okhttp3.RequestBody

/**
 * method 1 sends values in the query string. method 2 sends them as a form, or in the query when
 * body is set.
 */
class ApiParams(val server: String, val apiMethod: String, val method: Int, var values: MutableMap<String, String>, val bgParams: BaseRequest) {
    var body: RequestBody? = null
	
    fun getListener(): ProgressListener? {
        // No progress listener is attached to these parameters
        return null
    }


}
