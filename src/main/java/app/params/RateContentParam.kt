/*
 * Request that sends a userRating for one content item through ContentApi.rateContent and reads
 * the reply with ContentApi.parseRateResult.
 */
package app.params

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.ParsedRequest
import app.api2.ContentApi
import app.enums.FeedItemType
import app.json.JsonObject

class RateContentParam(entityId: Long?) : ParsedRequest(ApiMethod.apiContentRate, entityId) {
    /**
     * Has no default, so reading it before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var contentType: FeedItemType
    @JvmField var contentId: Long = 0
    @JvmField var userRating: Int = 0

    override fun execute(): ApiResponse = ContentApi().rateContent(this)

    override fun parseResponse(jsonObj: JsonObject): ApiResponse = ContentApi().parseRateResult(jsonObj)
}
