/*
 * Request for the people-list API method, carrying limit, coordinates, search scope and keyword as
 * public fields. Each call creates a new PeopleApi: execute passes this request to getPeopleList,
 * and parseResponse passes the JSON to parsePeopleList.
 */
package people

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.ParsedRequest
import app.api2.PeopleApi
import app.enums.SearchScope
import com.lanlator.common.support.json.JSONException
import app.json.JsonObject

class PeopleRequest(entityId: Long?) : ParsedRequest(ApiMethod.apiPeopleList, entityId) {
    @JvmField var limit: Int = 0
    @JvmField var latitude: Double = 0.0
    @JvmField var longitude: Double = 0.0
    @JvmField var filter: SearchScope? = null
    @JvmField var keyword: String? = null

    @Throws(JSONException::class)
    override fun parseResponse(jsonObj: JsonObject): ApiResponse {
        return PeopleApi().parsePeopleList(jsonObj)
    }

    override fun execute(): ApiResponse {
        return PeopleApi().getPeopleList(this)
    }
}
