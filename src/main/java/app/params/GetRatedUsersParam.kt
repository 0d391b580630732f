/*
 * Request for the users who rated one content item, chosen by contentType and contentId and paged
 * by offset; execute goes through a new ContentApi, and replies are parsed by UserListParser.
 */
package app.params

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.ParsedRequest
import app.api2.ContentApi
import app.api2.UserListParser
import app.enums.FeedItemType
import app.json.JsonObject

class GetRatedUsersParam(entityId: Long?) : ParsedRequest(ApiMethod.apiContentGetRatedUsers, entityId) {
    @JvmField var contentType: FeedItemType? = null
    @JvmField var contentId: Long = 0
    @JvmField var offset: Int = 0

    override fun execute(): ApiResponse = ContentApi().getRatedUsers(this)

    override fun parseResponse(jsonObj: JsonObject): ApiResponse = UserListParser().parseUserListResponse(jsonObj)
}
