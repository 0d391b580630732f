package app.api2

import api.request.ApiResponse
import api.request.ItemListResponse
import api.request.UsersGetRequest
import app.api.ApiClient
import app.config.Settings
import app.json.JsonObject
import app.model.RecordModel
import app.net.ApiParams
import com.lanlator.common.support.json.JSONException

object RatingApi {

    /**
     * One page of the rating list; the request's filter is the page size, pageSize the page
     * offset and page the rating position the pages count from.
     */
    @JvmStatic
    fun fetchRatings(param: UsersGetRequest): ApiResponse {
        val args = HashMap<String, String>()
        args["v"] = "1.0"
        args["direction"] = param.sort!!.name
        args["limit"] = param.filter.toString()
        args["offset"] = param.pageSize.toString()
        args["order_position"] = param.page.toString()
        return ApiClient.execute(ApiParams(Settings.getApiUrl(), "users.get", 1, args, param))
    }

    /**
     * Rows hold the user id, name, rating and position; rating_max is kept as "MaxRating".
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun parseRatings(jsonObj: JsonObject): ApiResponse {
        val result = ItemListResponse()
        val max = jsonObj.getInt("rating_max")
        Settings.putLong2("MaxRating", max.toLong())
        val users = jsonObj.getJsonArray("users")
        for (i in 0 until users.length()) {
            val json = users.getJsonObject(i)
            val model = RecordModel()
            model.recordId = json.getLong("id")
            model.note = json.getString("name")
            model.repeats = json.getInt("rating")
            model.rating = json.getInt("rating_order")
            model.duration = max
            result.ranks.add(model)
        }
        result.success = true
        return result
    }
}
