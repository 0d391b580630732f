/*
 * Reply of a workout list: one page of workouts, with totalItemsCount and lastItemNumber.
 */
package workouts

import api.request.ApiResponse
import com.lanlator.common.models.WorkoutModel

class WorkoutListResult : ApiResponse() {
    @JvmField var workouts: ArrayList<WorkoutModel>? = null
    @JvmField var totalItemsCount: Int = 0
    @JvmField var lastItemNumber: Int = 0
}
