/*
 * Request that loads one workout session by sessionId. execute sends it through a new
 * WorkoutSessionSync, and parseResponse hands the JSON reply to parseSessionResponse to build the
 * result.
 */
package app.exercise

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.ParsedRequest
import app.api2.WorkoutSessionSync
import app.json.JsonObject
import com.lanlator.common.support.json.JSONException

class WorkoutSessionLoad(nextId: Long?) : ParsedRequest(ApiMethod.apiWorkoutSessionGet, nextId) {
    @JvmField var sessionId = 0L

    override fun execute(): ApiResponse {
        return WorkoutSessionSync().requestSession(this)
    }

    @Throws(JSONException::class)
    override fun parseResponse(jsonObj: JsonObject): ApiResponse {
        return WorkoutSessionSync().parseSessionResponse(jsonObj)
    }
}
