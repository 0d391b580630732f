/*
 * Response for a search: the matched exercise models plus a total count, which defaults to zero.
 */
package app.exercise.api

import com.lanlator.common.models.ExerciseModel
import api.request.ApiResponse

class ExerciseSearchResponse : ApiResponse() {
	@JvmField var exercises: ArrayList<ExerciseModel>? = null
	@JvmField var totalCount: Int = 0
}
