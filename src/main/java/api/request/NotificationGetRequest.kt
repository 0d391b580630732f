/*
 * Notification fetch request; execute delegates to NotificationApi.getNotifications and
 * parseResponse to its parseNotificationList for the JSON reply.
 */
package api.request

import app.api2.NotificationApi
import app.json.JsonObject
import com.lanlator.common.support.json.JSONException

class NotificationGetRequest(entityId: Long?) : ParsedRequest(ApiMethod.apiNotificationGet, entityId) {
    /**
     * Starts at 0 unless the caller sets a time.
     */
    @JvmField
    var since: Long = 0

    override fun execute(): ApiResponse {
        return NotificationApi.getNotifications(this)
    }

    @Throws(JSONException::class)
    override fun parseResponse(jsonObj: JsonObject): ApiResponse {
        return NotificationApi.parseNotificationList(jsonObj)
    }
}
