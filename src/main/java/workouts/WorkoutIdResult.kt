/*
 * Reply holding the id of a workout; workoutId is 0 until set.
 */
package workouts

import api.request.ApiResponse

class WorkoutIdResult : ApiResponse() {
    @JvmField var workoutId: Long = 0
}
