/*
 * A request using the apiSync method that delegates both execute and parseResponse to SyncManager,
 * passing this request along with each call.
 */
package app.sync

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.ParsedRequest
import app.api2.SyncManager
import app.json.JsonObject
import dates.DateUtils2
import com.lanlator.common.support.json.JSONException

class ApiSyncRequest : ParsedRequest {
  @JvmField
  var timestamp = DateUtils2.now()
  @JvmField
  var needsRetry = false

  constructor(entityId: Long?) : super(ApiMethod.apiSync, entityId)
  /**
   * This variant also forwards a user id to the base request.
   */
  constructor(entityId: Long?, userId: Long) : super(ApiMethod.apiSync, entityId, userId)

  override fun execute(): ApiResponse {
    return SyncManager.sync(this)
  }

  @Throws(JSONException::class)
  override fun parseResponse(jsonObj: JsonObject): ApiResponse {
    return SyncManager.parseSyncResult(jsonObj, this)
  }
}
