/*
 * Sorted, paged user request; execute calls RatingApi.fetchRatings and parseResponse builds the
 * reply from JSON through RatingApi.parseRatings.
 */
package api.request

import app.api2.RatingApi
import app.enums.SortDirection
import app.json.JsonObject
import com.lanlator.common.support.json.JSONException

class UsersGetRequest(entityId: Long?) : ParsedRequest(ApiMethod.apiUsersGet, entityId) {
    @JvmField
    var sort: SortDirection? = null
    @JvmField
    var page: Int = 0
    @JvmField
    var pageSize: Int = 0
    /**
     * A plain Int defaulting to 0, unlike the enum filter used by FeedGetRequest.
     */
    @JvmField
    var filter: Int = 0

    override fun execute(): ApiResponse {
        return RatingApi.fetchRatings(this)
    }

    @Throws(JSONException::class)
    override fun parseResponse(jsonObj: JsonObject): ApiResponse {
        return RatingApi.parseRatings(jsonObj)
    }
}
