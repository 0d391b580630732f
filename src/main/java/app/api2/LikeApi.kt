/*
 * Builds like requests and reads like counts. addLike and getLikedUsers turn a request into
 * version 1.0 arguments for ApiClient.execute, and parseLikeCount turns a reply object into a
 * CountResponse.
 */
package app.api2

import api.request.ApiResponse
import api.request.CountResponse
import api.request.LikeAddRequest
import api.request.LikedGetRequest
import app.api.ApiClient
import app.config.Settings
import app.json.JsonObject
import app.net.ApiParams
import com.lanlator.common.support.json.JSONException

class LikeApi {

	fun addLike(request: LikeAddRequest): ApiResponse {

		val args = HashMap<String, String>()

		args["v"] = "1.0"
		args["content_type"] = request.itemType.name
		args["content_id"] = request.itemId.toString()
		args["is_liked"] = request.like.toString()

		val params = ApiParams(Settings.getApiUrl(), "like.add", 2, args, request)
		return ApiClient.execute(params)
	}

	/**
	 * Success is set only when the reply has a count key; otherwise the fresh CountResponse comes
	 * back with its default values, and no exception is thrown.
	 */
	@Throws(JSONException::class)
	fun parseLikeCount(jsonObj: JsonObject): ApiResponse {
		val response = CountResponse()
		if (jsonObj.has("count")) {
			response.count = jsonObj.getInt("count")
			response.success = true

		}

		return response
	}

	fun getLikedUsers(request: LikedGetRequest): ApiResponse {

		val args = HashMap<String, String>()

		args["v"] = "1.0"
		// The page number is sent under the offset key, and itemType must be non-null or the !!
		// throws before any request is built.
		args["offset"] = (request.page.toString())
		args["content_type"] = request.itemType!!.name
		args["content_id"] = request.itemId.toString()

		val ap = ApiParams(Settings.getApiUrl(), "like.getlikedusers", 1, args, request)
		return ApiClient.execute(ap)
	}

	companion object LikeApiCompanion {

	}

}
