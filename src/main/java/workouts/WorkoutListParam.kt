/*
 * Request for ApiMethod.apiWorkoutList carrying a FilterModel. WorkoutResponseParser.listWorkouts
 * sends it, and the static parseWorkoutList reads the reply.
 */
package workouts

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.ParsedRequest
import app.api2.WorkoutResponseParser
import app.json.JsonObject
import app.model.FilterModel

class WorkoutListParam(entityId: Long?) : ParsedRequest(ApiMethod.apiWorkoutList, entityId) {
    @JvmField var filter: FilterModel? = null

    override fun execute(): ApiResponse = WorkoutResponseParser.listWorkouts(this)

    override fun parseResponse(jsonObj: JsonObject): ApiResponse = WorkoutResponseParser.parseWorkoutList(jsonObj)
}
