/*
 * Request that deletes the comment with commentId. A null entityId throws at construction, and
 * each execute uses a new CommentApi instance.
 */
package app.comment

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.BaseRequest
import app.api2.CommentApi

class CommentDeleteParams(entityId: Long?) : BaseRequest(ApiMethod.apiCommentDelete, entityId!!) {
    @JvmField var commentId: Long = 0

    override fun execute(): ApiResponse = CommentApi().deleteComment(this)
}
