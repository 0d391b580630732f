/*
 * Request object for fetching one achievement by achievementId: execute hands itself to
 * AchievementApi.getAchievementById, and parseResponse passes the JSON to
 * AchievementApi.parseAchievementResponse.
 */
package app.achievement

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.ParsedRequest
import app.api2.AchievementApi
import app.json.JsonObject

class AchievementGetRequest(deviceId: Long) : ParsedRequest(ApiMethod.apiAchievementGet, deviceId) {

    @JvmField var achievementId: Long = 0

    override fun execute(): ApiResponse {
        return AchievementApi.getAchievementById(this)
    }

    override fun parseResponse(jsonObj: JsonObject): ApiResponse {
        return AchievementApi.parseAchievementResponse(jsonObj)
    }
}
