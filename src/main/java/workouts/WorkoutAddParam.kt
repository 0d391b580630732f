/*
 * Request for ApiMethod.apiWorkoutAdd. execute passes the request, with its workoutModel, to
 * WorkoutResponseParser.addWorkout, and a new parser's parseWorkoutIdResponse reads the reply.
 */
package workouts

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.ParsedRequest
import app.api2.WorkoutResponseParser
import app.json.JsonObject
import app.model.WorkoutModel2

class WorkoutAddParam(entityId: Long?) : ParsedRequest(ApiMethod.apiWorkoutAdd, entityId) {
    @JvmField var workoutModel: WorkoutModel2? = null

    override fun execute(): ApiResponse = WorkoutResponseParser.addWorkout(this)

    override fun parseResponse(jsonObj: JsonObject): ApiResponse = WorkoutResponseParser().parseWorkoutIdResponse(jsonObj)
}
