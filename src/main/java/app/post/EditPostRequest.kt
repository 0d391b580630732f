/*
 * Request sending a message for the post with the given id through MediaApi.editPost; a null
 * entityId throws at construction.
 */
package app.post

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.BaseRequest
import app.api2.MediaApi

class EditPostRequest(entityId: Long?) : BaseRequest(ApiMethod.apiPostEdit, entityId!!) {
    @JvmField var id: Long = 0
    @JvmField var message: String? = null

    override fun execute(): ApiResponse = MediaApi.editPost(this)
}
