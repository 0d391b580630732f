/*
 * Request removing targetUserId as a friend through FriendsApi.deleteFriend; a null entityId
 * throws at construction.
 */
package app.tasks

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.BaseRequest
import app.api2.FriendsApi

class DeleteFriendTask(entityId: Long?) : BaseRequest(ApiMethod.apiFriendDelete, entityId!!) {
    @JvmField var targetUserId: Long = 0

    override fun execute(): ApiResponse = FriendsApi().deleteFriend(this)
}
