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

	fun addLike(r: LikeAddRequest): ApiResponse {

		val args = HashMap<String, String>()

		args["v"] = "1.0"
		args["content_type"] = r.itemType.name
		args["content_id"] = r.itemId.toString()
		// The Boolean is sent as the text "true" or "false".
		args["is_liked"] = r.like.toString()

		val t = ApiParams(Settings.getApiUrl(), "like.add", 2, args, r)
		return ApiClient.execute(t)
	}

	@Throws(JSONException::class)
	fun parseLikeCount(_reader: JsonObject): ApiResponse {
		val response = CountResponse()
		// Without "count", both count and success keep their defaults.
		if (_reader.has("count")) {
			response.count = _reader.getInt("count")
			response.success = true

		}

		return response
	}

	fun getLikedUsers(argh: LikedGetRequest): ApiResponse {

		val args = HashMap<String, String>()

		args["v"] = "1.0"
		args["offset"] = (argh.page.toString())
		args["content_type"] = argh.itemType!!.name
		args["content_id"] = argh.itemId.toString()

		val ap = ApiParams(Settings.getApiUrl(), "like.getlikedusers", 1, args, argh)
		return ApiClient.execute(ap)
	}

	companion object LikeApiCompanion {

	}

}
