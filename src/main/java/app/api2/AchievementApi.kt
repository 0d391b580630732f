/*
 * Sends achievement requests (fetch by id, list, submit) as versioned string parameter maps
 * through ApiClient, and turns achievement JSON into TrainingItemModel objects wrapped in response
 * types. parseAchievement is the shared step: the single-item parser and the list parser both feed
 * each JSON object through it, and they mark the response successful only once parsing completes.
 * A JSONException from a required key stops parsing and propagates to the caller.
 */
package app.api2

import api.request.ApiResponse
import app.achievement.AchievementGetRequest
import app.achievement.AchievementGetResponse
import app.achievement.AchievementListRequest
import app.achievement.AchievementListResponse
import app.achievement.AchievementSendRequest
import app.api.ApiClient
import app.config.Settings
import app.enums.ListScope
import app.json.JsonObject
import app.model.DisplaySettings
import app.model.TrainingItemModel
import app.model2.UnitType
import app.model3.AchievementModel
import app.net.ApiParams
import com.lanlator.common.support.json.JSONException

object AchievementApi {

    /**
     * For category "rank" the content_id is read as zero-based, so 4 becomes rank 5; other
     * categories keep content_id as is. When the model's category is norm, the title gains the
     * norm value, so "Plank" with norm 60 becomes "Plank - 60", plus a space and the seconds
     * symbol when the unit is second. The counters travel in DisplaySettings: fontSize holds
     * commentsCount, padding holds views, columnCount holds likesCount and showTimer holds
     * is_liked.
     */
    @Throws(JSONException::class)
    private fun parseAchievement(response: JsonObject) : TrainingItemModel {
        val achievement = AchievementModel()
        achievement.id = response.getInt("id")
        achievement.youtubeId = response.getString("youtube_id")
        achievement.normValue = response.getInt("norm_value")
        achievement.status = response.getString("status")
        achievement.contentCategory = response.getString("content_category")
        if (achievement.contentCategory == "rank") {
            achievement.rank = response.getLong("content_id") + 1
        } else {
            achievement.contentId = response.getLong("content_id")
        }
        val model = TrainingItemModel(achievement)
        model.title = response.getString("title")
        if (model.category == ListScope.norm) {
            model.title = model.title + " - " + model.entity.normValue
            val type = UnitType.valueOf(response.getString("unit"))
            if (type == UnitType.second) {
                model.title = model.title + " " + UnitType.second.unitInstance!!.symbol
            }
        }
        model.subtitle = response.getString("user_name")
        model.timestamp = response.getLong("user_id")
        // number is optional, and without it position is not set here.
        if (response.has("number")) {
            model.position = response.getInt("number")
        }
        val settings = DisplaySettings()
        model.settings = settings
        settings.fontSize = response.getInt("commentsCount")
        settings.padding = response.getInt("views")
        settings.columnCount = response.getInt("likesCount")
        settings.showTimer = response.getBoolean("is_liked")

        return model
    }

    @Throws(JSONException::class)
    fun parseAchievementResponse(jsonObj: JsonObject) : ApiResponse {

        val achievementResponse = AchievementGetResponse()

        achievementResponse.achievement = parseAchievement(jsonObj)

        achievementResponse.success = true

        return achievementResponse
    }

    fun getAchievementById(param: AchievementGetRequest) : ApiResponse {

            val prms = HashMap<String, String>()
            prms.put("v", "1.0")
            prms.put("id", param.achievementId.toString())

            val params = ApiParams(Settings.getApiUrl(), "achievements.getbyid", 1, prms, param)
            return ApiClient.execute(params)

    }

    /**
     * param.achievements and its type and status must be non-null, or !! throws before any request
     * is made; enum values are sent by their names.
     */
    fun listAchievements(param: AchievementListRequest) : ApiResponse {

        val prms = HashMap<String, String>()
        val list = param.achievements!!

        prms.put("offset", list.offset.toString())
        prms.put("v", "2.1")
        prms.put("type", list.type!!.name)
        prms.put("status", list.status!!.name)
        prms.put("id", list.id.toString())
        prms.put("order_by", list.orderBy.name)
        prms.put("user_id", list.userId.toString())

        val params = ApiParams(Settings.getApiUrl(), "achievement.list", 1, prms, param)
        return ApiClient.execute(params)

    }

    @Throws(JSONException::class)
    fun parseAchievementList(jsonObj: JsonObject) : AchievementListResponse {

        val list = AchievementListResponse()
        list.total = jsonObj.getInt("totalItemsCount")
        if (jsonObj.has("achievements")) {
            val arr = jsonObj.getJsonArray("achievements")
            val count = arr.length()
            // An empty array gives count 0 and the range 0..-1, so no items are added, while total
            // still comes from totalItemsCount.
            for (i in 0..count - 1) {
                val model = parseAchievement(arr.getJsonObject(i))
                list.achievements.add(model)
            }
        }

        list.success = true

        return list
    }

    fun sendAchievement(param: AchievementSendRequest) : ApiResponse {

        val prms = HashMap<String, String>()
        prms.put("v", "1.0")
        prms.put("id", param.achievementId.toString())
        prms.put("type", param.payload!!.name)
        prms.put("youtube_id", param.note!!)

        // norm_value carries the amount only for norm submissions, and every other payload sends
        // "0". The note field is what goes out as youtube_id.
        if (param.payload == ListScope.norm) {
            prms.put("norm_value", param.amount.toString())
        } else {
            prms.put("norm_value", "0")
        }

        val params = ApiParams(Settings.getApiUrl(), "achievements.send", 2, prms, param)
        return ApiClient.execute(params)

    }
}
