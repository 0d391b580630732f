/*
 * Request to fetch several exercises by id. The caller fills ids before execute hands the request
 * to ExerciseApi, and parseResponse turns the reply JSON into a response through
 * ExerciseApi.parseExerciseList.
 */
package app.exercise.api

import app.api2.ExerciseApi
import com.lanlator.common.support.json.JSONException
import app.json.JsonObject
import api.request.ApiMethod
import api.request.ApiResponse
import api.request.ParsedRequest

class ExerciseGetByIdsRequest(calledFrom: Long?) : ParsedRequest(ApiMethod.apiExerciseGetByIds, calledFrom) {
	@JvmField var ids: List<Long>? = null

	override fun execute(): ApiResponse {
		return ExerciseApi().getExercisesByIds(this)
	}

	@Throws(JSONException::class)
	override fun parseResponse(jsonObj: JsonObject): ApiResponse {
		return ExerciseApi().parseExerciseList(jsonObj)
	}
}
