/*
 * Calls rank.get for rankNumber and reads the video URL from the video_url field of the reply.
 */
package rankapi

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.ParsedRequest
import app.api.ApiClient
import app.config.Settings
import app.json.JsonObject
import app.net.ApiParams

/**
 * Asks for the current video of a rank.
 */
class RankRequest(entityId: Long?) : ParsedRequest(ApiMethod.apiRankGet, entityId) {
    /**
     * Sent as the rank_number argument; it stays 0 unless set before execute.
     */
    @JvmField var rankNumber: Int = 0

    override fun execute(): ApiResponse {
        val args = HashMap<String, String>()
        args["v"] = "1.0"
        args["rank_number"] = rankNumber.toString()
        return ApiClient.execute(ApiParams(Settings.getApiUrl(), "rank.get", 1, args, this))
    }

    /**
     * Sets success to true for every reply it parses.
     */
    override fun parseResponse(jsonObj: JsonObject): ApiResponse {
        val result = RankGetResponse()
        result.videoUrl = jsonObj.getString("video_url")
        result.success = true
        return result
    }
}
