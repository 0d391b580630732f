/*
 * Request that replaces the text of the comment with commentId. A null entityId throws at
 * construction, and execute calls editComment on a new CommentApi.
 */
package app.comment

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.BaseRequest
import app.api2.CommentApi

class CommentEditParams(entityId: Long?) : BaseRequest(ApiMethod.apiCommentEdit, entityId!!) {
    @JvmField var commentId: Long = 0
    @JvmField var text: String? = null

    override fun execute(): ApiResponse = CommentApi().editComment(this)
}
