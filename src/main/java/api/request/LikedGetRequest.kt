/*
 * Paged request for the users who liked one item; execute runs through a new LikeApi, while
 * parseResponse hands the JSON to UserListParser, so fetching and parsing live in different
 * classes.
 */
package api.request

import app.api2.LikeApi
import app.api2.UserListParser
import app.enums.FeedItemType
import app.json.JsonObject
import com.lanlator.common.support.json.JSONException

class LikedGetRequest(entityId: Long?) : ParsedRequest(ApiMethod.apiLikedGet, entityId) {
    @JvmField
    var page: Int = 0
    @JvmField
    var itemType: FeedItemType? = null
    @JvmField
    var itemId: Long = 0

    override fun execute(): ApiResponse {
        return LikeApi().getLikedUsers(this)
    }

    @Throws(JSONException::class)
    override fun parseResponse(jsonObj: JsonObject): ApiResponse {
        return UserListParser().parseUserListResponse(jsonObj)
    }
}
