/*
 * Request deleting the post with the given id through MediaApi.deletePost.
 */
package app.post

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.BaseRequest
import app.api2.MediaApi

/**
 * A null entityId throws at construction.
 */
class DeletePostRequest(entityId: Long?) : BaseRequest(ApiMethod.apiPostDelete, entityId!!) {
    @JvmField var id: Long = 0

    override fun execute(): ApiResponse = MediaApi.deletePost(this)
}
