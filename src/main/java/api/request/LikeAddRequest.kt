/*
 * Like request for one feed item; execute sends it through a new LikeApi, and parseResponse turns
 * the JSON reply into a like-count response.
 */
package api.request

import app.api2.LikeApi
import app.enums.FeedItemType
import app.json.JsonObject
import com.lanlator.common.support.json.JSONException

class LikeAddRequest(entityId: Long?) : ParsedRequest(ApiMethod.apiLikeAdd, entityId) {
    @JvmField
    var itemId: Long = 0;
    @JvmField
    var like: Boolean = false
    /**
     * Defaults to achievement unless the caller sets another type.
     */
    @JvmField
    var itemType: FeedItemType = FeedItemType.achievement

    override fun execute(): ApiResponse {
        return LikeApi().addLike(this)
    }

    @Throws(JSONException::class)
    override fun parseResponse(jsonObj: JsonObject): ApiResponse {
        return LikeApi().parseLikeCount(jsonObj)
    }
}
