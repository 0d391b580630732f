/*
 * Request for an achievement list, narrowed by the optional AchievementFilter in achievements:
 * execute passes itself to AchievementApi.listAchievements, and parseResponse hands the JSON to
 * AchievementApi.parseAchievementList.
 */
package app.achievement

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.ParsedRequest
import app.api2.AchievementApi
import app.json.JsonObject
import filters.AchievementFilter

class AchievementListRequest(deviceId: Long) : ParsedRequest(ApiMethod.apiAchievementList, deviceId) {

    @JvmField var achievements: AchievementFilter? = null

    override fun execute(): ApiResponse {
        return AchievementApi.listAchievements(this)
    }

    override fun parseResponse(jsonObj: JsonObject): ApiResponse {
        return AchievementApi.parseAchievementList(jsonObj)
    }
}
