/*
 * Request reporting one content item, with an optional message, through ContentApi.reportAbuse.
 */
package app.params

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.BaseRequest
import app.api2.ContentApi
import app.enums.FeedItemType

/**
 * entityId!! throws NullPointerException at construction when the id is null.
 */
class ReportAbuseParam(entityId: Long?) : BaseRequest(ApiMethod.apiContentReportAbuse, entityId!!) {
    @JvmField var contentType: FeedItemType? = null
    @JvmField var contentId: Long = 0
    @JvmField var message: String? = null

    override fun execute(): ApiResponse = ContentApi().reportAbuse(this)
}
