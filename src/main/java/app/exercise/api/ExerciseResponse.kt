/*
 * Response carrying a single exercise model, null until a parser fills it.
 */
package app.exercise.api

import com.lanlator.common.models.ExerciseModel
import api.request.ApiResponse

class ExerciseResponse : ApiResponse() {
	@JvmField var exercise: ExerciseModel? = null
}
