/*
 * Request adding a post with a message and TimedEntry attachments; execute and parseResponse call
 * MediaApi directly on the type, and the reply goes through parseSingleFeedItem.
 */
package app.post

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.ParsedRequest
import app.api2.MediaApi
import app.json.JsonObject
import app.records.TimedEntry

class AddPostRequest(entityId: Long?) : ParsedRequest(ApiMethod.apiPostAdd, entityId) {
    @JvmField var message: String? = null
    @JvmField var attachments: List<TimedEntry>? = null

    override fun execute(): ApiResponse = MediaApi.addPost(this)

    override fun parseResponse(jsonObj: JsonObject): ApiResponse = MediaApi.parseSingleFeedItem(jsonObj)
}
