/*
 * Builds API requests for workout sessions, exercise history and exercise statistics, and converts
 * between local session records and their JSON form. Going out, buildSessionJson reads a stored
 * session, its workout and its reps (through buildRepRows) into a JsonObject. Coming in,
 * saveSession writes a server session and its reps into the local database, replacing the reps of
 * any matching stored session, and parseSessionResponse wraps that call. parseStatistics and
 * parseRepValues turn statistic and chart payloads into result models and set success on them.
 * Each request method passes its parameter object to ApiClient together with a map of string query
 * values.
 */
package app.api2

import app.api.ApiClient
import api.request.ApiResponse
import app.billing.UserSession
import app.billing.WorkoutSessionRepository
import app.config.Settings
import dates.DateUtils2
import app.exercise.ChartDataResult
import app.exercise.ExerciseHistory
import app.exercise.ExerciseStatistic
import app.exercise.RankedItemsResult
import app.exercise.WorkoutSessionLoad
import app.exercise.WorkoutSessionResult
import app.json.JsonArray
import app.json.JsonObject
import app.model.LoadableItemModel
import app.model2.LoadType
import app.model2.MeasureUnit
import app.model2.UnitType
import app.net.ApiParams
import settings.AppSettings
import com.annimon.stream.Stream
import app.text.DecimalFormatter
import text.util.StringUtils
import androidx.core.util.Pair
import com.lanlator.common.dal.entities.User
import com.lanlator.common.dal.entities.Workout
import com.lanlator.common.dal.entities.WorkoutSession
import com.lanlator.common.dal.entities.WorkoutSessionRep
import com.lanlator.common.support.json.JSONException
import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Query

/**
 * Workout session API requests and the mapping of their JSON responses.
 */
class WorkoutSessionSync {
    fun requestSession(param: WorkoutSessionLoad): ApiResponse {
        val apiParams = HashMap<String, String>()
        apiParams["v"] = "1.0"
        // Only the session id is added to the map, and the load object itself goes to ApiParams as
        // the last argument.
        apiParams["id"] = param.sessionId.toString()
        return ApiClient.execute(ApiParams(Settings.getApiUrl(),
                "workoutsession.get", 1, apiParams, param))
    }

    fun requestExerciseHistory(param: ExerciseHistory): ApiResponse {
        val apiParams = HashMap<String, String>()
        apiParams["v"] = "1.0"
        apiParams["id"] = param.exerciseId.toString()
        // The count field is sent under the page key.
        apiParams["page"] = param.count.toString()
        return ApiClient.execute(ApiParams(Settings.getApiUrl(),
                "workoutsession.exercisehistory", 1, apiParams, param))
    }

    fun requestExerciseStatistic(param: ExerciseStatistic): ApiResponse {
        val apiParams = HashMap<String, String>()
        apiParams["v"] = "1.0"
        apiParams["id"] = param.exerciseId.toString()
        // startDate is required, and the !! throws a NullPointerException when it is null; the two
        // numeric fields are sent as strings.
        apiParams["type"] = param.startDate!!
        apiParams["min_time"] = param.sessionCount.toString()
        apiParams["max_time"] = param.totalReps.toString()
        // endDate and unit are optional: each key is added only when StringUtils reports the value
        // non-empty, so a null or empty value leaves the key out.
        if (!StringUtils.isEmpty(param.endDate))
            apiParams["unit_type"] = param.endDate!!
        if (!StringUtils.isEmpty(param.unit))
            apiParams["load_type"] = param.unit!!

        return ApiClient.execute(ApiParams(Settings.getApiUrl(),
                "workoutsession.exercisestatistic", 1, apiParams, param))
    }

    fun buildSessionJson(user: User, session: WorkoutSession?): JsonObject? {
        var sessionObj: JsonObject? = null
        // Returns null for a null session, and also when the user has no external id or the
        // session's workout has no external id yet.
        if (session == null) {
            return null
        }

        // On a JSON error the object built so far is still returned
        try {
            val workout = ActiveRecord.selectById<Workout>(Workout::class.java, session.id_workout)
            // Stays 0 when the session has no workout or its workout row is missing, and this 0 is
            // then sent as workout_id.
            var workoutExternalId: Long = 0
            if (workout != null)
                workoutExternalId = workout.id_external
            // Example: user ExternalId 7 with session id_workout 0 is available and sends
            // workout_id 0; id_workout 3 whose workout has id_external 0 is not available, so the
            // result is null.
            val workoutAvailable = user.ExternalId > 0 && (session.id_workout <= 0 || workoutExternalId > 0)
            if (workoutAvailable) {
                val sessionIdentifiers = WorkoutSessionRepository.buildSessionQuery(user.ExternalId, workoutExternalId, session.start_time,
                        session.end_time)
                sessionObj = JsonObject()
                // A session already known to the server is sent by its external id, otherwise by
                // its local row id under local_id.
                if (session.id_external > 0)
                    sessionObj.put("id", session.id_external)
                else
                    sessionObj.put("local_id", session._id)
                sessionObj.put("workout_id", workoutExternalId)
                sessionObj.put("start_time", session.start_time)
                sessionObj.put("end_time", session.end_time)
                sessionObj.put("sig", sessionIdentifiers)
                if (!StringUtils.isEmpty(session.message))
                    sessionObj.put("message", session.message)

                // Reps are read by the local session id in number order.
                sessionObj.put("repetitions", buildRepRows(session._id))
            }
        } catch (je: JSONException) {
            // The error is printed and sent to the crash reporter but not rethrown.
            je.printStackTrace()
            AppSettings.crashReporter.report(je)
        }

        return sessionObj
    }

    @Throws(JSONException::class)
    fun parseStatistics(jsonObj: JsonObject): RankedItemsResult {
        // Any missing key or wrong type throws JSONException out of this method, so success is set
        // only after every item has parsed.
        val res = RankedItemsResult()
        res.rankCount = jsonObj.getInt("total_items_count")
        res.title = jsonObj.getString("exercise_name")
        val jsonStats = jsonObj.getJsonArray("items")
        val itemCount = jsonStats.length()
        for (k in 0 until itemCount) {
            val jsonItem = jsonStats.getJsonObject(k)
            val item = LoadableItemModel()
            // The model's fields hold values under their own names: exercise_id goes into
            // lastUpdated, the unit quantity label into externalId, the unit symbols into imageUrl
            // and author, and the three sums into website, language and locale.
            item.lastUpdated = jsonItem.getLong("exercise_id")
            item.title = DateUtils2.formatDate(jsonItem.getLong("time"))
            item.loadType = LoadType.valueOf(jsonItem.getString("load_type"))

            val jsonReps = jsonItem.getJsonArray("reps")
            val repValues = ArrayList<Pair<Double, Double>>()
            val repCount = jsonReps.length()
            for (j in 0 until repCount) {
                val jsonRep = jsonReps.getJsonObject(j)
                val repValue = jsonRep.getInt("value")
                // Load is 0.0 when the item's load type is none or the rep has no load_value, so
                // such reps add nothing to the load sum.
                val repLoadValue = if (item.loadType === LoadType.none || !jsonRep.has("load_value")) 0.0 else jsonRep.getDouble("load_value")
                repValues.add(Pair(repValue.toDouble(), repLoadValue))
            }
            val itemUnitType = UnitType.valueOf(jsonItem.getString("unit_type"))
            item.externalId = itemUnitType.quantityLabel
            // The display unit is chosen from the largest nonzero rep value, or from 0.0 when all
            // values are zero; the !! throws if unitFor returns null.
            val commonUnitType = UnitType.unitFor(itemUnitType, Stream.of(repValues)
                    .filter { x -> x.first != 0.0 }
                    .mapToDouble { x -> x.first }.max().orElse(0.0))!!
            item.imageUrl = commonUnitType.symbol

            var commonLoadUnit: MeasureUnit? = null
            if (item.loadType !== LoadType.none) {
                // The load unit is chosen the same way from the largest nonzero load, and only for
                // loaded items.
                commonLoadUnit = LoadType.unitFor(item.loadType, Stream.of(repValues)
                            .filter { x -> x.second != 0.0 }
                            .mapToDouble { x -> x.second }.max().orElse(0.0))!!
                item.author = commonLoadUnit.symbol
                item.description = item.loadType.label
            }



            // rawBaseSum adds converted values and rawLoadSum adds converted loads. rawAllSum adds
            // each value times its load when the load is positive, or the value alone otherwise.
            // Example: after conversion, reps (10, 20) and (5, 0) give rawBaseSum 15, rawLoadSum
            // 20 and rawAllSum 10·20 + 5 = 205.
            var rawAllSum = 0.0
            var rawBaseSum = 0.0
            var rawLoadSum = 0.0
            for (x in repValues) {
                val rawSum = commonUnitType.convertFromBase(x.first)
                var rawAll = rawSum
                val rawLoad: String?
                if (item.loadType !== LoadType.none) {
                    val rawLoadSumOne = commonLoadUnit!!.convertFromBase(x.second)
                    rawLoad = DecimalFormatter().format(rawLoadSumOne)
                    rawLoadSum += rawLoadSumOne
                    if (rawLoadSumOne > 0.0) {
                        rawAll *= rawLoadSumOne
                    }
                } else {
                    rawLoad = null
                }
                rawBaseSum += rawSum
                rawAllSum += rawAll
                // Each rep adds one entry holding the formatted value and the formatted load, with
                // a null load when the type is none.
                item.entries.add(Pair(DecimalFormatter().format(rawSum), rawLoad))
            }

            item.website = DecimalFormatter().format(rawAllSum)
            item.language = DecimalFormatter().format(rawBaseSum)
            item.locale = DecimalFormatter().format(rawLoadSum)

            res.items.add(item)
        }
        res.success = true
        return res
    }

    @Throws(JSONException::class)
    fun parseRepValues(jsonObj: JsonObject): ChartDataResult {
        val res = ChartDataResult()
        // Keys are parsed as integer x positions, and a key that is not an integer throws
        // NumberFormatException. Entries whose value is not an Int are skipped. If values is
        // absent, upperBounds is left as it was.
        if (jsonObj.has("values")) {
            val jsonStats = jsonObj.getJsonObject("values")
            for (k in jsonStats.keys()) {
                val obj = jsonStats.get(k)
                if (obj is Int) {
                    val x = k.toInt()
                    val y = jsonStats.getInt(k)
                    res.upperBounds.add(Pair(x.toFloat(), y.toFloat()))
                }
            }
        }

        if (jsonObj.has("load_values")) {
            val jsonStats = jsonObj.getJsonObject("load_values")
            for (k in jsonStats.keys()) {
                val obj = jsonStats.get(k)
                // load_values accepts Int or Double values and fills lowerBounds; if it is absent,
                // that list is left as it was.
                if (obj is Int || obj is Double) {
                    val x = k.toInt()
                    val y = jsonStats.getDouble(k)
                    res.lowerBounds.add(Pair(x.toFloat(), y.toFloat()))
                }
            }
        }
        res.success = true

        return res
    }

    @Throws(JSONException::class)
    fun parseSessionResponse(jsonObj: JsonObject): WorkoutSessionResult {
        val res = WorkoutSessionResult()
        // Passing 0 as the local id makes saveSession match an existing row by external id.
        res.session = saveSession(jsonObj, 0)
        res.success = true
        return res
    }

    @Throws(JSONException::class)
    fun saveSession(jsonObj: JsonObject, localSessionId: Long): WorkoutSession {
        val session = WorkoutSession()
        val user = UserSession.getCurrentUser()!!
        // When the payload's user_id differs from the current user, both ids are logged and
        // IllegalArgumentException is thrown; the !! above fails when no user is signed in.
        if (user.ExternalId != jsonObj.getLong("user_id")) {
            AppSettings.crashReporter.log("User id: " + user.ExternalId + ". WSession user id: " + jsonObj.getLong("user_id"))
            throw IllegalArgumentException("Session from other user caught")
        }
        session.id_external = jsonObj.getLong("id")

        val extWorkoutId = jsonObj.getLong("workout_id")
        // A workout id with no local match is logged and stored as 0, so the session is saved
        // without a workout link.
        if (extWorkoutId > 0) {
            val q = Query(Workout::class.java).whereEquals("id_external_workout", extWorkoutId).first()
            val dbWorkout = ActiveRecord.selectSingle<Workout>(Workout::class.java, q)
            if (dbWorkout == null) {
                AppSettings.crashReporter.log("Missed workout: " + extWorkoutId)
                session.id_workout = 0
            } else
                session.id_workout = dbWorkout._id
        } else {
            session.id_workout = 0
        }
        session.start_time = jsonObj.getLong("start_time")
        session.end_time = jsonObj.getLong("end_time")
        // The owner comes from the logged-in user id in Settings, not from the payload.
        session.id_user = Settings.getLoggedUserId().toInt()

        val query = Query(WorkoutSession::class.java)
        // A positive localSessionId selects the row by local id; otherwise the row with the same
        // external id is looked up.
        if (localSessionId > 0)
            query.whereEquals("_id", localSessionId)
        else
            query.whereEquals("id_external", session.id_external)
        query.first()
        val dbSession = ActiveRecord.selectSingle<WorkoutSession>(WorkoutSession::class.java, query)
        // When a row matches, its _id is reused and its stored reps are deleted before the
        // payload's reps are saved, so the reps afterwards are those of this payload.
        if (dbSession != null) {
            session._id = dbSession._id
            WorkoutSessionRepository().deleteRepsForSession(session._id)
        }
        // The session is saved before its reps, which take session._id as their sessionId.
        session.save()

        val reps = jsonObj.getJsonArray("repetitions")
        val c = reps.length()
        for (i in 0 until c) {
            val jsonRep = reps.getJsonObject(i)

            val rep = WorkoutSessionRep()
            rep.ExerciseId = jsonRep.getLong("id_exercise")
            // Unit and load types arrive as enum names and are stored as ordinals, which
            // buildRepRows turns back into names through fromIndex; an unknown name makes valueOf
            // throw IllegalArgumentException.
            rep.UnitType = UnitType.valueOf(jsonRep.getString("unit_type")).ordinal
            rep.Value = jsonRep.getInt("value")
            rep.LoadValue = jsonRep.getDouble("load_value")
            rep.LoadType = LoadType.valueOf(jsonRep.getString("load_type")).ordinal
            rep.number = jsonRep.getInt("number")
            rep.indexInWorkout = jsonRep.getInt("index_in_workout")
            rep.sessionId = session._id

            rep.save()
        }

        return session
    }

    companion object {
        @Throws(JSONException::class)
        private fun buildRepRows(sessionId: Long): JsonArray {
            // Writes each rep of one local session, ordered by number, under the same keys
            // saveSession reads.
            val query = Query(WorkoutSessionRep::class.java).whereEquals("session_id", sessionId).orderBy("number")
            val repsArray = JsonArray()
            val reps = ActiveRecord.selectAll<WorkoutSessionRep>(WorkoutSessionRep::class.java, query)
            for (i in reps) {
                val repObj = JsonObject()
                repObj.put("id_exercise", i.ExerciseId)
                repObj.put("unit_type", UnitType.fromIndex(i.UnitType).name)
                repObj.put("value", i.Value)
                repObj.put("load_type", LoadType.fromIndex(i.LoadType).name)
                repObj.put("load_value", i.LoadValue)
                repObj.put("number", i.number)
                repObj.put("index_in_workout", i.indexInWorkout)
                repsArray.add(repObj)
            }
            return repsArray
        }
    }
}
