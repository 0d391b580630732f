/*
 * Request to delete one exercise: set exerciseId, then execute passes the request to ExerciseApi;
 * a null calledFrom throws at construction.
 */
package app.exercise.api

import app.api2.ExerciseApi
import api.request.ApiMethod
import api.request.ApiResponse
import api.request.BaseRequest

class ExerciseDeleteRequest(calledFrom: Long?) : BaseRequest(ApiMethod.apiExerciseDelete, calledFrom!!) {
	@JvmField var exerciseId: Long = 0

	override fun execute(): ApiResponse {
		return ExerciseApi().deleteExercise(this)
	}
}
