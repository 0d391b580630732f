/*
 * Request base that adds parseResponse for turning a JSON reply into an ApiResponse; its
 * constructors throw if method or entityId is null.
 */
package api.request

import app.json.JsonObject
import com.lanlator.common.support.json.JSONException

abstract class ParsedRequest : BaseRequest {
    constructor(method: ApiMethod?, entityId: Long?) : super(method!!, entityId!!)
    constructor(method: ApiMethod?, entityId: Long?, userId: Long?) : super(method!!,  entityId!!, userId)

    @Throws(JSONException::class)
    abstract fun parseResponse(jsonObj: JsonObject): ApiResponse
}
