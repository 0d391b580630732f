/*
 * Request that sends an achievement with an id, an optional ListScope payload, a note and an
 * amount; it extends BaseRequest and defines no parseResponse, only execute through
 * AchievementApi.sendAchievement.
 */
package app.achievement

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.BaseRequest
import app.api2.AchievementApi
import app.enums.ListScope

class AchievementSendRequest(deviceId: Long) : BaseRequest(ApiMethod.apiAchievementSend, deviceId) {

    @JvmField var achievementId: Long = 0
    @JvmField var payload: ListScope? = null
    @JvmField var note: String? = null
    @JvmField var amount: Int = 0

    override fun execute(): ApiResponse {
        return AchievementApi.sendAchievement(this)
    }
}
