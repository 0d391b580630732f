/*
 * Request fetching one post by id through MediaApi.getPost; the reply is parsed by
 * MediaApi.parseSingleFeedItem, as for AddPostRequest.
 */
package app.post

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.ParsedRequest
import app.api2.MediaApi
import app.json.JsonObject

class GetPostRequest(entityId: Long?) : ParsedRequest(ApiMethod.apiPostGet, entityId) {
    @JvmField var id: Long = 0

    override fun execute(): ApiResponse = MediaApi.getPost(this)

    override fun parseResponse(jsonObj: JsonObject): ApiResponse = MediaApi.parseSingleFeedItem(jsonObj)
}
