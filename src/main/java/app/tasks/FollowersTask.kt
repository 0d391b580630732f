/*
 * Request for the followers of targetUserId, paged by offset from 0, sent through a new FriendsApi
 * and parsed by UserListParser like the other user lists.
 */
package app.tasks

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.ParsedRequest
import app.api2.FriendsApi
import app.api2.UserListParser
import app.json.JsonObject

class FollowersTask(entityId: Long?) : ParsedRequest(ApiMethod.apiFriendFollowers, entityId) {
    @JvmField var targetUserId: Long = 0
    @JvmField var offset: Int = 0

    override fun execute(): ApiResponse = FriendsApi().getFollowers(this)

    override fun parseResponse(jsonObj: JsonObject): ApiResponse = UserListParser().parseUserListResponse(jsonObj)
}
