package app.video

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.ParsedRequest
import app.api2.MediaApi
import com.lanlator.common.support.json.JSONException
import json.JsonObject

class VideoAddRequest(entityId: Long?) : ParsedRequest(ApiMethod.apiVideoAdd, entityId) {
    var videoTitle: String? = null
    /**
     * This request builds no response itself and returns null. Results come from parseResult via
     * MediaApi.
     */
    override fun execute(): ApiResponse? {
        return null
    }

    @Throws(JSONException::class)
    override fun parseResult(jsonObj: JsonObject): ApiResponse {
        return MediaApi().parseVideo(jsonObj)
    }
}
