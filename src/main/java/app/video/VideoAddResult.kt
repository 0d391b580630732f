/*
 * Response fields for an added video; the id stays zero until set.
 */
package app.video

import api.request.ApiResponse

class VideoAddResult : ApiResponse() {
    @JvmField var videoId: Long = 0
    @JvmField var videoUrl: String? = null
}
