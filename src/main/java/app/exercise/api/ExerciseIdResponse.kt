/*
 * Response holding one exercise id, which stays zero until something sets it.
 */
package app.exercise.api

import api.request.ApiResponse

class ExerciseIdResponse : ApiResponse() {
	@JvmField var exerciseId: Long = 0
}
