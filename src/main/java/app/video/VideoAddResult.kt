package app.video

import api.request.ApiResponse

/**
 * Holds the id and URL of an added video. videoId stays 0 until assigned.
 */
class VideoAddResult : ApiResponse() {
    var videoId: Long = 0
    var videoUrl: String? = null
}
