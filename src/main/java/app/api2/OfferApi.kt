/*
 * Posts a translation offer as translation.post through ApiClient to the configured API URL. Each
 * of key, text, language and context is read with !!, so a missing one throws before anything is
 * sent.
 */
package app.api2

import api.request.ApiResponse
import api.request.TranslationPostRequest
import app.api.ApiClient
import app.config.Settings
import app.net.ApiParams

object OfferApi {

    /**
     * Sends a translation offer; every field must be set.
     */
    @JvmStatic
    fun addOffer(param: TranslationPostRequest): ApiResponse {
        val args = HashMap<String, String>()
        args["v"] = "1.0"
        args["key"] = param.key!!
        args["text"] = param.text!!
        args["language"] = param.language!!
        args["context"] = param.context!!
        return ApiClient.execute(ApiParams(Settings.getApiUrl(), "translation.post", 2, args, param))
    }
}
