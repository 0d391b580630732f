/*
 * Request for an exercise's history, carrying exerciseId and count as set by the caller. execute
 * sends it through a new WorkoutSessionSync, and parseResponse turns the JSON reply into a result
 * via parseStatistics.
 */
package app.exercise

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.ParsedRequest
import app.api2.WorkoutSessionSync
import app.json.JsonObject
import com.lanlator.common.support.json.JSONException

class ExerciseHistory(nextId: Long?) : ParsedRequest(ApiMethod.apiExerciseHistory, nextId) {
    @JvmField var exerciseId = 0L
    @JvmField var count = 0

    override fun execute(): ApiResponse {
        return WorkoutSessionSync().requestExerciseHistory(this)
    }

    @Throws(JSONException::class)
    override fun parseResponse(jsonObj: JsonObject): ApiResponse {
        return WorkoutSessionSync().parseStatistics(jsonObj)
    }
}
