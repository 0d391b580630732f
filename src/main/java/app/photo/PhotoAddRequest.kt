/*
 * Request uploading a photo held as an OkHttp RequestBody through MediaApi.uploadPhoto, with the
 * reply parsed by MediaApi.parsePhoto; photo stays null until set.
 */
package app.photo

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.ParsedRequest
import app.api2.MediaApi
import app.json.JsonObject
import okhttp3.RequestBody

class PhotoAddRequest(entityId: Long?) : ParsedRequest(ApiMethod.apiPhotoUpload, entityId) {
    @JvmField var photo: RequestBody? = null

    override fun execute(): ApiResponse = MediaApi().uploadPhoto(this)

    override fun parseResponse(jsonObj: JsonObject): ApiResponse = MediaApi().parsePhoto(jsonObj)
}
