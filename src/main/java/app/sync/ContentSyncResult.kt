/*
 * A sync response carrying an optional nested notification result and a timestamp that defaults to
 * 0.
 */
package app.sync

import api.request.ApiResponse

class ContentSyncResult : ApiResponse() {
  @JvmField
  var request2: NotificationSyncResult? = null
  @JvmField
  var timestamp: Long = 0
}
