/*
 * Request for ApiMethod.apiWorkoutGet carrying workoutId. Sending and parsing both go through
 * static WorkoutResponseParser methods; parseWorkoutRowResponse reads the reply.
 */
package workouts

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.ParsedRequest
import app.api2.WorkoutResponseParser
import app.json.JsonObject

class WorkoutGetParam(entityId: Long?) : ParsedRequest(ApiMethod.apiWorkoutGet, entityId) {
    @JvmField var workoutId: Long = 0

    override fun execute(): ApiResponse = WorkoutResponseParser.getWorkout(this)

    override fun parseResponse(jsonObj: JsonObject): ApiResponse = WorkoutResponseParser.parseWorkoutRowResponse(jsonObj)
}
