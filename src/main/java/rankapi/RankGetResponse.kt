/*
 * Reply of rank.get, holding the rank's video URL or null.
 */
package rankapi

import api.request.ApiResponse

class RankGetResponse : ApiResponse() {
    @JvmField var videoUrl: String? = null
}
