/*
 * Request for the video-add API method tied to an entity id. Both sending and response parsing are
 * delegated to a new MediaApi instance on each call.
 */
package app.video

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.ParsedRequest
import app.api2.MediaApi
import com.lanlator.common.support.json.JSONException
import app.json.JsonObject

class VideoAddRequest(entityId: Long?) : ParsedRequest(ApiMethod.apiVideoAdd, entityId) {
    @JvmField var videoTitle: String? = null
    override fun execute(): ApiResponse {
        return MediaApi().addVideo(this)
    }

    @Throws(JSONException::class)
    override fun parseResponse(jsonObj: JsonObject): ApiResponse {
        return MediaApi().parseVideo(jsonObj)
    }
}
