/*
 * Request to list exercises, optionally narrowed by an ExerciseFilter. execute passes the request
 * to ExerciseApi.listExercises, and parseResponse converts the paged reply JSON through
 * ExerciseApi.parsePagedExerciseList.
 */
package app.exercise.api

import app.api2.ExerciseApi
import com.lanlator.common.support.json.JSONException
import app.json.JsonObject
import api.request.ApiMethod
import api.request.ApiResponse
import api.request.ParsedRequest
import app.search.ExerciseFilter

class ExerciseListRequest(calledFrom: Long?) : ParsedRequest(ApiMethod.apiExerciseList, calledFrom) {
	/**
	 * Left null unless the caller sets a filter before execute.
	 */
	@JvmField var filter: ExerciseFilter? = null

	override fun execute(): ApiResponse {
		return ExerciseApi().listExercises(this)
	}

	@Throws(JSONException::class)
	override fun parseResponse(jsonObj: JsonObject): ApiResponse {
		return ExerciseApi().parsePagedExerciseList(jsonObj)
	}
}
