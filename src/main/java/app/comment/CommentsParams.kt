package app.comment

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.ParsedRequest
import app.api2.CommentApi
import app.enums.FeedItemType
import app.json.JsonObject

/**
 * maxTime 0 asks for the newest comments; a later page passes the sectionMinTime of the last one.
 */
class CommentsParams(entityId: Long?) : ParsedRequest(ApiMethod.apiCommentGet, entityId) {
    lateinit var contentType: FeedItemType
    @JvmField var contentId: Long = 0
    @JvmField var maxTime: Long = 0

    override fun execute(): ApiResponse = CommentApi.getComments(this)

    override fun parseResponse(jsonObj: JsonObject): ApiResponse = CommentApi.parseCommentList(jsonObj)
}
