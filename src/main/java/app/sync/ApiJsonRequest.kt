/*
 * A request whose parse step hands the JSON object to SyncManager.applyInstallInfo and returns
 * that call's response unchanged as the parsed result.
 */
package app.sync

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.ParsedRequest
import app.api2.SyncManager
import app.json.JsonObject
import com.lanlator.common.support.json.JSONException

class ApiJsonRequest(method: ApiMethod?, entityId: Long?) : ParsedRequest(method, entityId) {
  override fun execute(): ApiResponse {
    // Sends nothing; only parseResponse does work.
    return ApiResponse()
  }

  @Throws(JSONException::class)
  override fun parseResponse(jsonObj: JsonObject): ApiResponse {
    val result = SyncManager.applyInstallInfo(jsonObj)
    return result
  }
}
