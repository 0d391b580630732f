/*
 * A sync response listing notifications, the sync time and a flag for whether anything changed; it
 * starts empty.
 */
package app.sync

import api.request.ApiResponse
import com.lanlator.common.dal.entities.Notification

class NotificationSyncResult : ApiResponse() {
  @JvmField
  var notifications = ArrayList<Notification>()
  @JvmField
  var syncTime: Long = 0
  @JvmField
  var hasChanges = false
}
