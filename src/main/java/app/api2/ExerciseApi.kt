/*
 * Sends exercise requests (delete, get one, get several, list with filters, save) and turns JSON
 * replies into Exercise entities wrapped in ExerciseModel. Each request method builds a string map
 * with a version "v" and its arguments, wraps it in ApiParams with the API URL and a method name,
 * and calls ApiClient.execute. saveExercise also attaches a multipart body with text fields, image
 * metadata and image files. Every parser goes through parseExercise, which checks ExerciseCache to
 * carry over the local _id of an exercise that is already known.
 */
package app.api2

import app.api.ApiClient
import app.billing.ExerciseCache
import app.config.Settings
import app.enums.Equipment
import app.enums.ExperienceLevel
import app.enums.Mechanics
import app.exercise.api.ExerciseDeleteRequest
import app.exercise.api.ExerciseGetByIdsRequest
import app.exercise.api.ExerciseGetRequest
import app.exercise.api.ExerciseIdResponse
import app.exercise.api.ExerciseListRequest
import app.exercise.api.ExerciseListResponse
import app.exercise.api.ExerciseResponse
import app.exercise.api.ExerciseSaveRequest
import app.exercise.api.ExerciseSearchResponse
import app.json.JsonArray
import app.json.JsonObject
import app.model2.UnitType
import app.net.ApiParams
import settings.AppSettings
import app.util.CollectionUtils
import text.util.StringUtils
import api.request.ApiResponse
import com.lanlator.common.dal.entities.Exercise
import com.lanlator.common.models.ExerciseModel
import com.lanlator.common.support.json.JSONException
import okhttp3.MultipartBody
import java.util.ArrayList
import java.util.HashMap

class ExerciseApi {

    /**
     * Удалить упражнение
     */

    fun deleteExercise(param: ExerciseDeleteRequest): ApiResponse {
        val requestParams = HashMap<String, String>()
        requestParams["v"] = "1.0"
        requestParams["id"] = param.exerciseId.toString()

        val apiParams = ApiParams(Settings.getApiUrl(), "exercise.delete", 1, requestParams, param)


        return ApiClient.execute(apiParams)
    }

    /**
     * Получить информацию об упражнении
     */
    fun getExercise(param: ExerciseGetRequest): ApiResponse {
        val requestParams = HashMap<String, String>()
        requestParams["v"] = "1.1"
        requestParams["id"] = param.exerciseId.toString()

        val apiParams = ApiParams(Settings.getApiUrl(), "exercise.get", 1, requestParams, param)

        return ApiClient.execute(apiParams)
    }

    /**
     * Получить список упражнений по списку id
     */
    fun getExercisesByIds(param: ExerciseGetByIdsRequest): ApiResponse {
        val requestParams = HashMap<String, String>()
        requestParams["v"] = "1.1"

        // ids must be non-null; they are joined with commas, so ids [3, 7, 12] become "3,7,12".
        requestParams["ids"] = StringUtils.join(",", *param.ids!!.toTypedArray())

        val apiParams = ApiParams(Settings.getApiUrl(), "exercise.getbyids", 1, requestParams, param)

        return ApiClient.execute(apiParams)
    }

    /**
     * Получить список упражнений
     */
    fun listExercises(param: ExerciseListRequest): ApiResponse {
        val requestParams = HashMap<String, String>()
        requestParams["v"] = "1.0"

        // filter must be non-null, and every access below asserts it. The name is sent only when
        // the query is not empty.
        if (!StringUtils.isEmpty(param.filter!!.query))
            requestParams["name"] = param.filter!!.query!!
        requestParams["offset"] = param.filter!!.offset.toString()
        if (param.filter!!.muscle != null)
            // The check is made on muscle, but the value sent is the result of muscleIcon();
            // category is handled the same way with categoryIcon().
            requestParams["muscle"] = param.filter!!.muscleIcon().toString()
        if (param.filter!!.category != null)
            requestParams["category"] = param.filter!!.categoryIcon().toString()
        // Each filter is sent only when it is set and is not its none value: difficulty (an
        // ExperienceLevel) as "level", equipment as "equipment".
        if (param.filter!!.exerciseType != null && param.filter!!.exerciseType !== Mechanics.none)
            requestParams["mechanics"] = param.filter!!.exerciseType!!.name
        if (param.filter!!.difficulty != null && param.filter!!.difficulty !== ExperienceLevel.none)
            requestParams["level"] = param.filter!!.difficulty!!.name
        if (param.filter!!.equipment != null && param.filter!!.equipment !== Equipment.none)
            requestParams["equipment"] = param.filter!!.equipment!!.name

        return ApiClient.execute(ApiParams(Settings.getApiUrl(), "exercise.list", 1, requestParams, param))
    }

    // --------------------------------
    //           парсинг
    // --------------------------------

    private fun parseExercise(json: JsonObject): Exercise {
        val exercise = Exercise()

        exercise.id_external = json.getLong("id")
        exercise.name = json.getString("name")

        // description is copied only when the key exists and its text is not "null"; otherwise the
        // entity keeps its default.
        if (json.has("description") && json.getString("description") != "null")
            exercise.description = json.getString("description")
        exercise.idUser = json.getLong("user_id")

        // The unit name is mapped through UnitType.valueOf and stored as its ordinal. An unknown
        // name throws IllegalArgumentException, and reordering UnitType's constants changes the
        // stored numbers.
        exercise.unit_type = UnitType.valueOf(json.getString("unit")).ordinal
        exercise.mainMuscle = json.getInt("main_muscle")
        exercise.otherMuscles = json.getInt("other_muscles")
        exercise.category = json.getInt("category")

        // Equipment, mechanics and level are stored through each enum's own index rather than its
        // ordinal, and an unknown name makes valueOf throw.
        exercise.equipment = Equipment.valueOf(json.getString("equipment")).getIndex()
        exercise.mechanicsType = Mechanics.valueOf(json.getString("mechanics_type")).getIndex()
        exercise.level = ExperienceLevel.valueOf(json.getString("level")).index

        exercise.rating = json.getDouble("rating").toFloat()
        exercise.imagesCount = json.getInt("images_count")
        exercise.version = json.getInt("version")

        if (json.has("youtube"))
            exercise.youtube_id = json.getString("youtube")

        exercise.weight = json.getInt("weight")

        // Only the value 1 marks the exercise as deleted; any other number reads as not deleted.
        exercise.IsDeleted = json.getInt("is_deleted") == 1

        // When the external id is already cached, the parsed entity takes the cached entity's
        // local _id. Without a cache hit, _id keeps Exercise's default.
        val cachedModel = ExerciseCache.getModel(exercise.id_external)
        if (cachedModel != null)
            exercise._id = cachedModel.entity._id

        return exercise
    }

    fun parseSaveResult(jsonObj: JsonObject): ApiResponse {
        val response = ExerciseIdResponse()

        response.exerciseId = jsonObj.getLong("id")
        // success depends on the returned id, so an id of 0 or below gives success = false.
        response.success = response.exerciseId > 0

        return response
    }

    fun parseExerciseList(jsonObj: JsonObject): ExerciseListResponse {
        val response = ExerciseListResponse()

        val arr = jsonObj.getJsonArray("exercises")

        response.exercises = ArrayList()

        var i = 0
        val len = arr.length()
        // The exercises are kept in the order of the array, one model per element.
        while (i < len) {

            response.exercises!!.add(ExerciseModel(parseExercise(arr.getJsonObject(i))))

            i++
        }

        response.success = true
        return response
    }

    fun parsePagedExerciseList(jsonObj: JsonObject): ExerciseSearchResponse {
        val response = ExerciseSearchResponse()

        val arr = jsonObj.getJsonArray("exercises")

        // totalCount comes from total_items_count, not from the length of the exercises array.
        response.totalCount = jsonObj.getInt("total_items_count")
        response.exercises = ArrayList()

        var i = 0
        val len = arr.length()
        while (i < len) {

            val exercise = parseExercise(arr.getJsonObject(i))

            // Unlike parseExerciseList, the model here is also given the exercise's name.
            response.exercises!!.add(ExerciseModel(exercise, exercise.name))

            i++
        }

        response.success = true
        return response
    }

    fun parseExerciseDetail(jsonObj: JsonObject): ExerciseResponse {
        val response = ExerciseResponse()

        response.exercise = ExerciseModel(parseExercise(jsonObj))
        response.success = true

        return response
    }

    /**
     * Сохранить упражнение
     */
    fun saveExercise(param: ExerciseSaveRequest): ApiResponse {
        val requestParams = HashMap<String, String>()
        requestParams["v"] = "2.1"
        requestParams["id"] = param.exerciseId.toString()
        // unit_type is filled from the name of param.category, and category must be non-null.
        requestParams["unit_type"] = param.category!!.name

        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)

        // name and description are required; a null throws before the request is sent.
        builder.addFormDataPart("name", param.name!!)
        builder.addFormDataPart("description", param.description!!)

        // описываем метаинформацию о существующих и новых изображениях
        if (param.images != null && CollectionUtils.isNotEmpty(param.images)) {

            val imagesArray = JsonArray()

            for (model in param.images!!) {
                val imgDescription = JsonObject()

                try {
                    imgDescription.put("old_number", model.oldImageNumber.toString())
                    if (model.newPhotoOptions != null) {

                        val cropLarge = JsonObject()
                        cropLarge.put("x", model.newPhotoOptions!!.largeCrop!!.x)
                        cropLarge.put("y", model.newPhotoOptions!!.largeCrop!!.y)
                        cropLarge.put("w", model.newPhotoOptions!!.largeCrop!!.width)
                        cropLarge.put("h", model.newPhotoOptions!!.largeCrop!!.height)

                        imgDescription.put("crop_large", cropLarge)

                        val cropMedium = JsonObject()
                        cropMedium.put("x", model.newPhotoOptions!!.middleCrop!!.x)
                        cropMedium.put("y", model.newPhotoOptions!!.middleCrop!!.y)
                        cropMedium.put("w", model.newPhotoOptions!!.middleCrop!!.width)
                        cropMedium.put("h", model.newPhotoOptions!!.middleCrop!!.height)

                        imgDescription.put("crop_medium", cropMedium)

                        imgDescription.put("rotate_angle", model.newPhotoOptions!!.rotateDegrees)
                    }

                    imagesArray.add(imgDescription)
                } catch (e: JSONException) {
                    AppSettings.crashReporter.report(e)
                    e.printStackTrace()
                }

            }

            // создаем параметры, которые кладутся как файлы
            for ((key, value) in param.translations!!)
                builder.addFormDataPart("image_" + key, "image_" + key, value)

            // The collected metadata is sent as one JSON text part named images.
            builder.addFormDataPart("images", imagesArray.toString())

        }


        // The built body is stored on param.equipment and also set as the request body; the string
        // map carries only v, id and unit_type.
        param.equipment = builder.build()

        val apiParams = ApiParams(Settings.getApiUrl(), "exercise.save", 2, requestParams, param)
        apiParams.body = param.equipment

        return ApiClient.execute(apiParams)
    }

    /**
     * Сохранить массив упражнений в базу
     */
    fun saveExercises(exercises: app.json.JsonArray) {

        // addedIds skips repeats within the same array, so if id 5 appears twice only its first
        // entry is saved.
        val addedIds = ArrayList<Long>()

        var i = 0
        val len = exercises.length()
        while (i < len) {
            val ex = parseExercise(exercises.getJsonObject(i))

            // Exercises already present in ExerciseCache are skipped. New ones are saved first and
            // then cached, so later lookups in this loop and elsewhere find them.
            if (ExerciseCache.findByExternalId(ex.id_external) == null && !addedIds.contains(ex.id_external)) {
                ex.save()
                ExerciseCache.putInCache(ExerciseModel(ex))

                addedIds.add(ex.id_external)
            }
            i++
        }

    }
}
