package app.sync

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.ParsedRequest
import app.api2.SyncManager
import app.json.JsonObject
import com.lanlator.common.support.json.JSONException

class ApiJsonRequest(method: ApiMethod?, entityId: Long?) : ParsedRequest(method, entityId) {
  override fun execute(): ApiResponse? {
    // Always returns null; only parseJson does work.
    return null
  }

  @Throws(JSONException::class)
  override fun parseJson(jsonObj: JsonObject): ApiResponse {
    // Applies install info from the JSON.
    val result = SyncManager.applyInstallInfo(jsonObj)
    return result
  }
}
