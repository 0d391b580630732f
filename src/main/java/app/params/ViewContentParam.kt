/*
 * Request recording a view of the content item named by contentType and contentId, sent through
 * ContentApi.viewContent; parseResponse hands the reply JSON to
 * ContentApi.parseContentStatsResult.
 */
package app.params

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.ParsedRequest
import app.api2.ContentApi
import app.enums.FeedItemType
import app.json.JsonObject

class ViewContentParam(entityId: Long?) : ParsedRequest(ApiMethod.apiContentView, entityId) {
    @JvmField var contentType: FeedItemType? = null
    @JvmField var contentId: Long = 0
    @JvmField var saveView = false

    override fun execute(): ApiResponse = ContentApi().viewContent(this)

    override fun parseResponse(jsonObj: JsonObject): ApiResponse = ContentApi().parseContentStatsResult(jsonObj)
}
