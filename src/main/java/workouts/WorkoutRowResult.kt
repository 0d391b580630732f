/*
 * Reply holding one WorkoutModel2 row beside a JsonObject.
 */
package workouts

import api.request.ApiResponse
import app.json.JsonObject
import app.model.WorkoutModel2

class WorkoutRowResult : ApiResponse() {
    @JvmField var row: WorkoutModel2? = null
    @JvmField var json: JsonObject? = null
}
