/*
 * Profile request; both fetching and JSON parsing go through UserListParser.
 */
package api.request

import app.api2.UserListParser
import app.json.JsonObject
import com.lanlator.common.support.json.JSONException

class ProfileGetRequest(entityId: Long?) : ParsedRequest(ApiMethod.apiProfileGet, entityId) {
    /**
     * Nullable but defaults to 0, and is separate from the caller's own userId.
     */
    @JvmField
    var targetUserId: Long? = 0

    override fun execute(): ApiResponse {
        return UserListParser.getProfile(this)
    }

    @Throws(JSONException::class)
    override fun parseResponse(jsonObj: JsonObject): ApiResponse {
        return UserListParser.parseProfileResponse(jsonObj)
    }
}
