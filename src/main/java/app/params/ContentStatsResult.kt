/*
 * Response whose stats field holds DisplaySettings, null until assigned.
 */
package app.params

import api.request.ApiResponse
import app.model.DisplaySettings

class ContentStatsResult : ApiResponse() {
    @JvmField var stats: DisplaySettings? = null
}
