/*
 * Moves workouts between the local database and the server's JSON format, and issues the workout
 * API calls. Outgoing, a stored workout with its sets and norms becomes nested JSON, either for
 * one add request or for a bulk export of a user's workouts newer than a given time. Incoming, a
 * workout object is matched to a local row by local or external id and updated from the JSON. Full
 * rows also rebuild sets and norms, taking exercise names from the exercise cache when it knows
 * the id. Enum fields travel as names in JSON and are stored locally as ordinals or indices.
 */
package app.api2

import app.api.ApiClient
import app.billing.ExerciseCache
import app.billing.WorkoutRepository
import app.config.Settings
import app.enums.Difficulty
import app.enums.GymEquipment
import app.enums.SetType
import app.enums.Temperature
import app.model.WorkoutModel2
import app.model.WorkoutSetModel2
import app.model2.LoadType
import app.model2.UnitType
import app.net.ApiParams
import api.request.ApiResponse
import app.json.JsonArray
import app.json.JsonObject
import text.util.StringUtils
import com.lanlator.common.dal.entities.Workout
import com.lanlator.common.dal.entities.WorkoutNorm
import com.lanlator.common.dal.entities.WorkoutSet
import com.lanlator.common.models.WorkoutModel
import com.lanlator.common.models.WorkoutNormModel
import com.lanlator.common.support.json.JSONException
import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Query
import com.lanlator.queryorm.lib.ComparisonOperator
import workouts.WorkoutAddParam
import workouts.WorkoutGetParam
import workouts.WorkoutIdResult
import workouts.WorkoutListParam
import workouts.WorkoutListResult
import workouts.WorkoutRowResult

/**
 * Parser for workout API responses
 */
class WorkoutResponseParser {

    /**
     * Success depends on the returned id: 42 gives success, while 0 or a negative id marks the
     * response as failed.
     */
    fun parseWorkoutIdResponse(jsonObj: JsonObject): ApiResponse {
        val result = WorkoutIdResult()
        result.workoutId = jsonObj.getLong("id")
        result.success = result.workoutId > 0
        return result
    }

    companion object {
        /**
         * Keeps only the user's workouts whose device time is strictly after sinceMillis, so a
         * workout stamped exactly at sinceMillis is left out.
         */
        private fun loadWorkouts(id: Long, sinceMillis: Long): List<Workout> {
            val query = Query(Workout::class.java)
                .whereEquals("user_external_id_workout", id)
                .where("device_time_workout", sinceMillis, ComparisonOperator.IsGreaterThan)
                .build()
            val workouts = ActiveRecord.selectAll(Workout::class.java, query)
            return workouts
        }

        /**
         * Writes the entity fields, then each set with its norms nested inside it. Null names and
         * descriptions become empty strings, and booleans go out as the strings "1" and "0".
         * Difficulty and temperature are stored as indexes but sent as enum names.
         */
        private fun buildWorkoutJson(workoutModel: WorkoutModel2?, timeOffset: Long): JsonObject {
            val workoutJson = JsonObject()
            try {
                workoutJson.put("id", workoutModel!!.entity.id_external)
                workoutJson.put("id_local", workoutModel.entity._id)
                workoutJson.put("program_id", workoutModel.entity.programId)
                workoutJson.put("name", if (workoutModel.entity.name == null) "" else workoutModel.entity.name)
                workoutJson.put("description", if (workoutModel.entity.Description == null) "" else workoutModel.entity.Description)
                // The offset shifts the device time before sending: a DeviceTime of 1000 with an
                // offset of 3600000 is sent as 3601000.
                workoutJson.put("time", workoutModel.entity.DeviceTime + timeOffset)
                workoutJson.put("difficulty", Difficulty.fromIndex(workoutModel.entity.difficulty).name)
                workoutJson.put("temp", Temperature.fromIndex(workoutModel.entity.temp).name)
                workoutJson.put("muscle_part_flags", workoutModel.entity.muscle_part_flags)
                workoutJson.put("seconds_between_norm", workoutModel.entity.seconds_between_norm)
                workoutJson.put("seconds_between_round", workoutModel.entity.seconds_between_set)
                workoutJson.put("day_number", workoutModel.entity.dayNumber)
                workoutJson.put("is_empty", if (workoutModel.entity.isEmpty) "1" else "0")
                workoutJson.put("is_deleted", if (workoutModel.entity.IsDeleted) "1" else "0")
                val setsJson = JsonArray()
                for (set in workoutModel.sets) {
                    val setObj = JsonObject()
                    setObj.put("value", set.entity.value)
                    setObj.put("type", set.setType.name)
                    setObj.put("rest_after", set.entity.restAfter)
                    val normsJsonArray = JsonArray()
                    for (norm in set.norms) {
                        val normObj = JsonObject()
                        normObj.put("id_norm", norm.entity.id_norm)
                        normObj.put("norm_value", norm.entity.norm_value)
                        normObj.put("norm_value_max", norm.entity.normValueMax)
                        normObj.put("is_to_failure", if (norm.entity.is_to_failure) "1" else "0")
                        normObj.put("rest_after", norm.entity.rest_after)
                        normObj.put("unit_type", norm.unitType.name)
                        normObj.put("load_value", norm.entity.loadValue)
                        normObj.put("load_value_max", norm.entity.loadValueMax)
                        normObj.put("load_type", norm.loadType.name)
                        normsJsonArray.add(normObj)
                    }
                    setObj.put("norms", normsJsonArray)
                    setsJson.add(setObj)
                }
                workoutJson.put("sets", setsJson)
                return workoutJson
            } catch (e: JSONException) {
                throw IllegalArgumentException("Workout can not be seralised to Json")
            }
        }

        /**
         * Returns the matching local Workout when one exists and a new one otherwise. The result
         * is filled in but not saved here, so saving is left to the caller.
         */
        private fun parseWorkout(json: JsonObject): Workout {

            val query = Query(Workout::class.java)
            // A local id takes priority over the server id for matching, so JSON that carries
            // id_local maps back to that exact local row.
            if (json.has("id_local")) {
                query.whereEquals("_id", json.getLong("id_local"))
            } else {
                query.whereEquals("id_external_workout", json.getLong("id"))
            }
            query.build()
            var workout = ActiveRecord.selectSingle(Workout::class.java, query)
            if (workout == null) {
                workout = Workout()
            }
            workout!!.id_external = json.getLong("id")
            workout!!.programId = json.getLong("program_id")
            workout!!.name = json.getString("name")
            workout!!.Description = json.getString("description")
            // Enum names from JSON become stored ordinals, the reverse of buildWorkoutJson. A name
            // the enum does not contain makes valueOf throw IllegalArgumentException.
            workout!!.difficulty = Difficulty.valueOf(json.getString("difficulty")).ordinal
            workout!!.temp = Temperature.valueOf(json.getString("temp")).ordinal
            workout!!.muscle_part_flags = json.getInt("muscle_part_flags")
            workout!!.seconds_between_norm = json.getInt("seconds_between_norm")
            workout!!.seconds_between_set = json.getInt("seconds_between_round")
            workout!!.UserExternalId = json.getLong("user_id")
            workout!!.author = json.getString("author")
            workout!!.dayNumber = json.getInt("day_number")

            workout!!.IsDeleted = json.getInt("is_deleted") == 1
            workout!!.isEmpty = json.getInt("is_empty") == 1
            workout!!.isPro = json.getInt("is_pro") == 1
            // An explicit JSON null for video_url is stored as null rather than read as a string.
            workout!!.video_url = if (json.isNull("video_url")) null else json.getString("video_url")
            workout!!.hash = json.getString("hash")
            workout!!.IsBuildIn = json.getInt("is_build_in") == 1
            workout!!.IsSave = json.getInt("is_save") == 1
            workout!!.rating = json.getDouble("rating").toFloat()

            return workout
        }

        fun addWorkout(param: WorkoutAddParam) : ApiResponse {
            val params = java.util.HashMap<String, String>()
            params["v"] = "1.3"
            // New workouts are serialised with a zero time offset, so device times go out
            // unchanged.
            params["workout"] = WorkoutResponseParser.Companion.buildWorkoutJson(param.workoutModel, 0).toString()

            return ApiClient.execute(ApiParams(Settings.getApiUrl(), "workout.add", 2, params, param))
        }

        fun getWorkout(param: WorkoutGetParam) : ApiResponse {
            val params = java.util.HashMap<String, String>()
            params["v"] = "1.2"
            params["id"] = param.workoutId.toString()
            return ApiClient.execute(ApiParams(Settings.getApiUrl(), "workout.get", 1, params, param))
        }

        fun listWorkouts(param: WorkoutListParam) : ApiResponse {
            // Filter fields are copied into request parameters: level becomes temp, kind becomes
            // difficulty, minValue becomes offset, and a non-null timestamp becomes user_id.
            val filter = param.filter
            val params = HashMap<String, String>()
            params["v"] = "1.2"
            params["temp"] = param.filter!!.level.name
            params["difficulty"] = param.filter!!.kind.name
            params["offset"] = param.filter!!.minValue.toString()
            if(param.filter!!.timestamp != null){
                params["user_id"] = param.filter!!.timestamp.toString()
            }
            // The name parameter is sent only when the search text is not empty.
            if(!StringUtils.isEmpty(param.filter!!.searchText)){
                val searchText = param.filter!!.searchText!!
                params["name"] = searchText
            }
            if(filter!!.filter != null){
                throw RuntimeException("Not implemented")
            }
            if(filter.category != null){
                throw RuntimeException("Not implemented")
            }
            if(filter.sortBy != null && filter.sortBy != GymEquipment.none){
                throw RuntimeException("Not implemented")
            }
            // order_by always carries the groupBy name, and safe_search carries isSmart as the
            // text true or false.
            params["order_by"] = param.filter!!.groupBy.name
            params["safe_search"] = param.filter!!.isSmart.toString()

            return ApiClient.execute(ApiParams(Settings.getApiUrl(), "workout.list", 1, params, param))
        }

        fun exportWorkoutsJson (userExternalId: Long, timeOffset: Long, sinceMillis: Long) : JsonArray {
            // Each selected entity is expanded through the repository into a full model with sets
            // and norms, then serialised with the shared time offset.
            val workouts = loadWorkouts(userExternalId, sinceMillis)
            val jWorkouts = JsonArray()
            for (w in workouts) {
                jWorkouts.add(WorkoutResponseParser.Companion.buildWorkoutJson(WorkoutRepository.loadWorkoutModel(w), timeOffset))
            }
            return jWorkouts
        }

        fun parseWorkoutList(jsonObj: JsonObject): ApiResponse {
            val result = WorkoutListResult()
            result.workouts = ArrayList()
            // A missing workouts array yields an empty list, but totalItemsCount and
            // lastItemNumber are read in every case.
            if (jsonObj.has("workouts")) {
                val workoutsJsonArray = jsonObj.getJsonArray("workouts")
                val size = workoutsJsonArray.length()
                for (j in 0 until size) {
                    val workout2Json = workoutsJsonArray.getJsonObject(j)
                    // Only the workout fields are parsed for list entries; any sets in the JSON
                    // are ignored, unlike in parseRowWithSets.
                    val workoutModel = WorkoutModel(WorkoutResponseParser.Companion.parseWorkout(workout2Json))
                    result.workouts!!.add(workoutModel)
                }
            }
            result.totalItemsCount = jsonObj.getInt("totalItemsCount")
            result.lastItemNumber = jsonObj.getInt("lastItemNumber")
            result.success = true
            return result
        }

        fun parseWorkoutRowResponse(jsonObj:JsonObject) : ApiResponse  {
            val result = WorkoutRowResult()
            result.row = WorkoutResponseParser.Companion.parseRowWithSets(jsonObj)
            // The unparsed JSON is returned alongside the parsed row.
            result.json = jsonObj
            result.success = true
            return result
        }

        @JvmStatic
        fun parseRowWithSets(json: JsonObject): WorkoutModel2 {
            val lWorkout = parseWorkout(json)
            val workoutModel2 = WorkoutModel2(lWorkout)

            val jSets = json.getJsonArray("sets")
            val setCount = jSets.length()
            for (i in 0 until setCount) {
                val jSet = jSets.getJsonObject(i)
                val set = WorkoutSet()
                set.value = jSet.getInt("value")
                set.number = jSet.getInt("number")
                // Set and load types are stored through each enum's index, while unit types, like
                // difficulty and temperature, use the ordinal.
                set.type = SetType.valueOf(jSet.getString("type")).index
                set.restAfter = jSet.getInt("rest_after")

                val setModel2 = WorkoutSetModel2(set)

                workoutModel2.sets.add(setModel2)

                val jNorms = jSet.getJsonArray("norms")
                val normCount = jNorms.length()
                for (j in 0 until normCount) {
                    val jNorm = jNorms.getJsonObject(j)
                    val n = WorkoutNorm()
                    n.id_norm = jNorm.getLong("id_norm")
                    n.norm_value = jNorm.getInt("norm_value")
                    n.normValueMax = jNorm.getInt("norm_value_max")
                    n.is_to_failure = jNorm.getInt("is_to_failure") == 1
                    n.rest_after = jNorm.getInt("rest_after")
                    n.unit_type = UnitType.valueOf(jNorm.getString("unit_type")).ordinal

                    n.number = jNorm.getInt("number")

                    n.loadValue = jNorm.getDouble("load_value")
                    n.loadValueMax = jNorm.getDouble("load_value_max")
                    n.loadType = LoadType.valueOf(jNorm.getString("load_type")).index

                    var name: String?
                    if (ExerciseCache.findByExternalId(n.id_norm) != null) {
                        val e = ExerciseCache.getModel(n.id_norm)!!
                        name = e.name
                    } else {
                        name = jNorm.getString("name")
                    }
                    val workoutNormModel = WorkoutNormModel(n, name)
                    setModel2.norms.add(workoutNormModel)
                }
            }
            return workoutModel2
        }

        fun saveWorkoutRow(row: JsonObject) {
            // Parses a full row and passes it to the repository. The Workout entity inside is the
            // matched local one whenever parseWorkout found one by id_local or id.
            val workoutModel2 = WorkoutResponseParser.Companion.parseRowWithSets(row)
            WorkoutRepository.saveWorkout(workoutModel2, true)
        }
    }
}
