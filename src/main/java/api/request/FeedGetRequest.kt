package api.request

import app.api2.MediaApi
import app.enums.FeedScope
import app.json.JsonObject
import com.lanlator.common.support.json.JSONException

/**
 * Feed request; the reply is parsed into a page of feed items.
 */
class FeedGetRequest(entityId: Long?) : ParsedRequest(ApiMethod.apiFeedGet, entityId) {
    @JvmField
    var cursor: String? = null
    /**
     * authorId starts at 0 and filter at null unless the caller sets them.
     */
    @JvmField
    var authorId: Long = 0
    @JvmField
    var filter: FeedScope? = null

    override fun execute(): ApiResponse {
        return MediaApi.getFeed(this)
    }

    @Throws(JSONException::class)
    override fun parseResponse(jsonObj: JsonObject): ApiResponse {
        return MediaApi.parseFeed(jsonObj)
    }
}
