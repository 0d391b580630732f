/*
 * Wraps the friend endpoints. Each method copies the task's target user id into a string map
 * tagged v=1.1, and the two list calls also copy the task's offset. The map, the configured API
 * URL, a method name and the task itself go into ApiParams, and the method returns whatever
 * ApiClient.execute gives back.
 */
package app.api2

import api.request.ApiResponse
import app.api.ApiClient
import app.config.Settings
import app.net.ApiParams
import app.tasks.AddFriendTask
import app.tasks.DeleteFriendTask
import app.tasks.FollowersTask
import app.tasks.FollowingTask

class FriendsApi {

	fun addFriend( param: AddFriendTask): ApiResponse {
		val args = HashMap<String, String>()

		args["v"] = "1.1"
		args["user_id"] = param.targetUserId.toString()
		val ap = ApiParams(Settings.getApiUrl(), "friends.add", 1, args, param)
		return ApiClient.execute(ap)
	}

	fun deleteFriend(param: DeleteFriendTask): ApiResponse {

		val args = HashMap<String, String>()
		args["v"] = "1.1"

		args["user_id"] = param.targetUserId.toString()

		val ap = ApiParams(Settings.getApiUrl(), "friends.delete", 1, args, param)
		return ApiClient.execute(ap)
	}

	fun getFollowers(param: FollowersTask): ApiResponse {

		val args = HashMap<String, String>()
		args["v"] = "1.1"

		// Followers and following page by the task's offset, sent as text, while add and delete
		// send only the user id.
		args["offset"] = param.offset.toString()
		args["user_id"] = param.targetUserId.toString()

		val ap = ApiParams(Settings.getApiUrl(), "friends.followers", 1, args, param)
		return ApiClient.execute(ap)
	}

	fun getFollowing(param: FollowingTask): ApiResponse {

		val args = HashMap<String, String>()
		args["v"] = "1.1"

		args["offset"] = param.offset.toString()
		args["user_id"] = param.targetUserId.toString()

		val ap = ApiParams(Settings.getApiUrl(), "friends.following", 1, args, param)
		return ApiClient.execute(ap)
	}
}
