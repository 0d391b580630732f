/*
 * Request to fetch one exercise's details. The caller sets exerciseId before execute passes the
 * request to ExerciseApi; parseResponse converts the reply JSON with
 * ExerciseApi.parseExerciseDetail.
 */
package app.exercise.api

import app.api2.ExerciseApi
import com.lanlator.common.support.json.JSONException
import app.json.JsonObject
import api.request.ApiMethod
import api.request.ApiResponse
import api.request.ParsedRequest

class ExerciseGetRequest(calledFrom: Long?) : ParsedRequest(ApiMethod.apiExerciseGet, calledFrom) {
	@JvmField var exerciseId: Long = 0

	override fun execute(): ApiResponse {
		return ExerciseApi().getExercise(this)
	}

	@Throws(JSONException::class)
	override fun parseResponse(jsonObj: JsonObject): ApiResponse {
		return ExerciseApi().parseExerciseDetail(jsonObj)
	}
}
