/*
 * Response carrying a list of exercise models, null until a parser assigns one.
 */
package app.exercise.api

import com.lanlator.common.models.ExerciseModel
import api.request.ApiResponse

class ExerciseListResponse : ApiResponse() {
	@JvmField var exercises: ArrayList<ExerciseModel>? = null
}
