/*
 * Request adding targetUserId as a friend through FriendsApi.addFriend; a null entityId throws at
 * construction.
 */
package app.tasks

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.BaseRequest
import app.api2.FriendsApi

class AddFriendTask(entityId: Long?) : BaseRequest(ApiMethod.apiFriendAdd, entityId!!) {
    @JvmField var targetUserId: Long = 0

    override fun execute(): ApiResponse = FriendsApi().addFriend(this)
}
