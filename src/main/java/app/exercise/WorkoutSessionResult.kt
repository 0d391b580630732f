/*
 * Response holding one workout session, or null when none is set.
 */
package app.exercise

import api.request.ApiResponse
import com.lanlator.common.dal.entities.WorkoutSession

class WorkoutSessionResult : ApiResponse() {
    @JvmField var session: WorkoutSession? = null
}
