/*
 * Reply holding notifications and a fromTime to toTime range, both 0 until set.
 */
package api.request

import com.lanlator.common.models.NotificationModel

class NotificationListResponse : ApiResponse() {
    @JvmField
    var fromTime: Long = 0
    @JvmField
    var toTime: Long = 0
    @JvmField
    var notifications: ArrayList<NotificationModel> = ArrayList()
}
