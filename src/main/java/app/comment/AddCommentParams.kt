/*
 * Request that posts comment text on the content named by contentType and contentId, plus
 * replyToId. contentType must be assigned before use, a null entityId is accepted, and the JSON
 * reply is parsed by CommentApi.parseCommentResponse.
 */
package app.comment

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.ParsedRequest
import app.api2.CommentApi
import app.enums.FeedItemType
import app.json.JsonObject

class AddCommentParams(entityId: Long?) : ParsedRequest(ApiMethod.apiCommentPost, entityId) {
    lateinit var contentType: FeedItemType
    @JvmField var contentId: Long = 0
    @JvmField var text: String? = null
    @JvmField var replyToId: Long = 0

    override fun execute(): ApiResponse = CommentApi.addComment(this)

    override fun parseResponse(jsonObj: JsonObject): ApiResponse = CommentApi.parseCommentResponse(jsonObj)
}
