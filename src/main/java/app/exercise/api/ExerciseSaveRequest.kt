/*
 * Request to create or update an exercise with its text fields, category, images and per-key
 * translation bodies. The caller fills the public fields, then execute passes the whole request to
 * ExerciseApi.saveExercise. parseResponse converts the reply JSON through
 * ExerciseApi.parseSaveResult.
 */
package app.exercise.api

import app.api2.ExerciseApi
import com.lanlator.common.models.exercise.ExerciseImageModel
import com.lanlator.common.support.json.JSONException
import okhttp3.MultipartBody
import app.json.JsonObject
import app.net.FileRequestBody
import api.request.ApiMethod
import api.request.ApiResponse
import api.request.ParsedRequest
import app.model2.UnitType

class ExerciseSaveRequest(calledFrom: Long?) : ParsedRequest(ApiMethod.apiExerciseSave, calledFrom) {
	/**
	 * Stored as Int here, while the other exercise requests keep their ids as Long.
	 */
	@JvmField var exerciseId: Int = 0
	@JvmField var name: String? = null
	@JvmField var description: String? = null
	@JvmField var category: UnitType? = null
	@JvmField var equipment: MultipartBody? = null
	@JvmField var images: ArrayList<ExerciseImageModel>? = null
	/**
	 * Keys are Int and each value is a FileRequestBody.
	 */
	@JvmField var translations: Map<Int, FileRequestBody>? = null

	override fun execute(): ApiResponse {
		return ExerciseApi().saveExercise(this)
	}

	@Throws(JSONException::class)
	override fun parseResponse(jsonObj: JsonObject): ApiResponse {
		return ExerciseApi().parseSaveResult(jsonObj)
	}
}
