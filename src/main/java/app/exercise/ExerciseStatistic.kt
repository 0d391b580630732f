/*
 * Request for an exercise's statistics between a start and end date in a given unit. The caller
 * fills exerciseId and the date and unit fields before execute runs. Sending and parsing both go
 * through a fresh WorkoutSessionSync, which turns the JSON reply into rep values.
 */
package app.exercise

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.ParsedRequest
import app.api2.WorkoutSessionSync
import app.json.JsonObject
import com.lanlator.common.support.json.JSONException

class ExerciseStatistic(nextId: Long?) : ParsedRequest(ApiMethod.apiExerciseStatistic, nextId) {
    @JvmField var exerciseId = 0L
    @JvmField var startDate: String? = null
    @JvmField var endDate: String? = null
    @JvmField var unit: String? = null
    @JvmField var sessionCount = 0L
    @JvmField var totalReps = 0L

    override fun execute(): ApiResponse {
        return WorkoutSessionSync().requestExerciseStatistic(this)
    }

    @Throws(JSONException::class)
    override fun parseResponse(jsonObj: JsonObject): ApiResponse {
        return WorkoutSessionSync().parseRepValues(jsonObj)
    }
}
