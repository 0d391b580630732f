/*
 * Persists workout sessions with their numbered reps and linked schedule entries, and turns stored
 * reps into per-exercise summary and comparison models for display. Saving goes from the session
 * to its reps, which need the session id, and then to the schedule entry, which gets that id and a
 * status before notifications are rescheduled. The summary and comparison builders all query reps
 * and load exercise models for the ids found through ExerciseCache. They then build one model per
 * exercise and sort the models by each exercise's first appearance. Comparisons and the load or
 * rep suggestions depend on findPreviousSession, which tries up to three lookups in turn to find
 * an earlier session of the same user.
 */
package app.billing

import androidx.core.util.Pair
import app.config.Settings
import app.constants.UiToken
import app.enums.EntryType
import app.enums.ScheduleStatus
import app.text.DecimalFormatter
import app.model.LoadableItemModel
import app.model.MeasurementModel
import app.model2.LoadType
import app.model2.UnitType
import app.serialization.ParamSerializer
import settings.AppSettings
import dates.DateUtils2
import com.lanlator.common.dal.entities.Schedule
import com.lanlator.common.dal.entities.Workout
import com.lanlator.common.dal.entities.WorkoutSession
import com.lanlator.common.dal.entities.WorkoutSessionRep
import com.lanlator.common.models.ExerciseModel
import com.lanlator.common.models.WorkoutNormModel
import com.lanlator.common.models.WorkoutPlayNorm
import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.ComparisonOperator
import com.lanlator.queryorm.lib.Query
import com.lanlator.queryorm.lib.QueryBuilder
import java.util.Date
import java.util.TreeMap

/**
 * Loads, saves and compares workout sessions and their reps.
 *
 * Responsibilities:
 * - Session creation and rep persistence
 * - Building exercise summary and comparison view models from raw DB data
 */
class WorkoutSessionRepository {




	companion object {
		/**
		 * Builds a session for the given user and workout starting now; the row is written only
		 * when save_local is true, otherwise the caller gets the entity without it being saved.
		 */
		fun createSession(id_user: Int, id_workout: Int, save_local: Boolean): WorkoutSession {
			val entity = WorkoutSession()
			entity.id_user = id_user
			entity.id_workout = id_workout.toLong()
			entity.start_time = DateUtils2.now()
			if (save_local) entity.save()
			return entity
		}

		/**
		 * Serializes the user, workout and time range of a session into a parameter string.
		 */
		fun buildSessionQuery(userId: Long, workoutId: Long, start_time: Long, end_time: Long): String {
			// A TreeMap iterates its keys in sorted order, so the entries reach the serializer as
			// end_time, start_time, user_id, workout_id whatever the insertion order, and equal
			// inputs give equal maps.
			val params = TreeMap<String, String>()
			params["user_id"] = userId.toString()
			params["workout_id"] = workoutId.toString()
			params["start_time"] = start_time.toString()
			params["end_time"] = end_time.toString()

			// The !! turns a null result from the serializer into a NullPointerException instead
			// of returning null.
			return ParamSerializer().serialize(params)!!
		}

		fun isLongSession(entity: WorkoutSession): Boolean {
			// True whenever Settings.initialized is set. Otherwise it is true only when the
			// session lasted more than 180 units of start_time and end_time, which
			// saveSessionWithReps reads as seconds, so 181 counts and exactly 180 does not.
			var result = Settings.initialized || (entity.end_time - entity.start_time > 180)

			return result
		}

		@JvmStatic
		fun isTrackingEnabled(): Boolean {
			return Settings.getBoolean2("workout_enable_tracking", false);
		}

	}

	// -------------------------------------------------------------------------
	// Session & Rep Persistence
	// -------------------------------------------------------------------------

	/**
	 * Save a session and its associated reps, updating the linked schedule entry.
	 */
	fun saveSessionWithReps(
		session: WorkoutSession,
		reps: List<WorkoutSessionRep>,
		scheduleDate: java.util.Date?
	) {
		var schedule: Schedule
		// Only a new session with a date gets a new schedule entry. Otherwise the entry linked to
		// this session id is loaded, and a new entry is made if no row matches.
		if (session._id <= 0L && scheduleDate != null) {
			schedule = Schedule()
			schedule.idUser = Settings.getLoggedUserId()
			schedule.type = EntryType.workout.index
			schedule.date = scheduleDate
		} else {
			// The lookup matches the schedule's workout_session_external_id column against this
			// session's id and takes at most one row; a miss falls through the elvis to a fresh
			// entry.
			schedule = ActiveRecord.selectSingle(
				Schedule::class.java,
				Query(Schedule::class.java)
					.whereInt("type", EntryType.workout.index)
					.where("workout_session_external_id", session._id)
					.limit(1)
			) as Schedule? ?: Schedule().also {
				it.idUser = Settings.getLoggedUserId()
				it.type = EntryType.workout.index
				// Without a supplied date the new entry takes the session start, multiplied by
				// 1000 because Date expects milliseconds and start_time is held in seconds.
				it.date = scheduleDate ?: Date(session.start_time * 1000L)
			}
		}

		// compare today with the schedule date
		val today = DateUtils2.toDateTime(Date())
		val target = DateUtils2.toDateTime(schedule.date)
		// An entry dated on a later day than today is marked scheduled; today or any past day
		// counts as completed, so tomorrow gives scheduled while today or yesterday gives
		// completed.
		if (!today.isSameDayAs(target) && target.gt(today)) {
			schedule.status = ScheduleStatus.scheduled.index
		} else {
			schedule.status = ScheduleStatus.completed.index
		}

		// An existing session's stored reps are deleted first, because every rep in reps is
		// inserted again below; without this the old rows would remain alongside the new ones.
		if (session._id > 0L) {
			deleteRepsForSession(session._id)
			session.save()
		} else {
			session.save()
		}

		// Reps are renumbered 1, 2, 3 and so on in list order, which the builders later sort by.
		// Each rep gets the session id, which for a new session exists only after session.save()
		// above.
		var rNumber = 1
		for (rep in reps) {
			rep._id = -1L // force insert
			rep.sessionId = session._id
			rep.number = rNumber++
			rep.save()
		}



		// The schedule is saved last so it can point at the session id produced by the save;
		// modifiedTimestamp uses the same DateUtils2.now() clock as session start times.
		schedule.idTarget = session._id
		schedule.modifiedTimestamp = DateUtils2.now()
		schedule.save()

		NotificationScheduler().scheduleNotifications()
	}

	/**
	 * Delete all reps for a session.
	 */
	fun deleteRepsForSession(sessionId: Long) {
		val query = Query(WorkoutSessionRep::class.java).where("session_id", sessionId)
		// Issues one delete filtered on session_id rather than loading and deleting each rep; a
		// session with no reps deletes nothing.
		QueryBuilder().delete(query)
	}

	// -------------------------------------------------------------------------
	// Exercise summary builders
	// -------------------------------------------------------------------------

	/**
	 * Build exercise summary view models from a WorkoutSession.
	 * Fetches reps from DB, resolves exercise names, aggregates by exercise.
	 */
	fun buildExerciseSummaries(session: WorkoutSession): List<LoadableItemModel> {
		// Reps come back ordered by number, and that order decides the final display order of the
		// exercises.
		val reps = ActiveRecord.selectAll(
			WorkoutSessionRep::class.java,
			Query(WorkoutSessionRep::class.java)
				.where("session_id", session._id)
				.orderBy("number")
		)

		// Exercise ids are passed to ExerciseCache as strings. The returned map is keyed by Long
		// id and must hold every id found here, since buildExerciseSummary dereferences the name
		// with !!.
		val neededIds = reps.groupBy { it.ExerciseId }.keys.map { it.toString() }
		val repository = ExerciseCache
		val exercises = repository.findByExternalIds(neededIds)

		val result = reps.groupBy { it.ExerciseId }
			.map { entry ->
				buildExerciseSummary(entry.key, entry.value, exercises)
			}
			.toMutableList()

		// sort
		val exerciseIdsSorted = reps.mapNotNull { it.ExerciseId }.toSet().toList()
		// lastUpdated carries the exercise id, so each model is placed by the first rep of its
		// exercise in number order; reps of exercises 7, 3, 7, 5 give the order 7, 3, 5, as toSet
		// keeps insertion order.
		result.sortWith { o1: LoadableItemModel, o2: LoadableItemModel ->
			exerciseIdsSorted.indexOf(o1.lastUpdated) - exerciseIdsSorted.indexOf(o2.lastUpdated)
		}

		return result
	}

	/**
	 * Units, load labels and totals come from the first rep and from averages over the list. So
	 * repsList must be non-empty and every Value non-null, and every LoadValue too when the first
	 * rep has a load type.
	 */
	private fun buildExerciseSummary(
		id: Long,
		repsList: List<WorkoutSessionRep>,
		exercises: Map<Long, ExerciseModel>
	): LoadableItemModel {

		val result = LoadableItemModel()

		// 1. Lookup exercise name
		result.lastUpdated = id
		result.title = exercises[id]!!.name

		// 3. Get unit type from first rep
		val firstRep = repsList[0]
		val unitType = UnitType.fromIndex(firstRep.UnitType)
		// Zero values are left out of the average so they do not pull the chosen unit down; values
		// 10, 0 and 20 average 15. If every value is zero the empty average is NaN, which is
		// replaced by 0.0.
		val avgValue = repsList.filter({ x -> x.Value!! != 0 }).map { x -> x.Value!!.toDouble() }.average()
		val unit = UnitType.unitFor(unitType, if (avgValue.isNaN()) 0.0 else avgValue)!!
		result.imageUrl = unit.symbol
		result.externalId = unitType.quantityLabel

		// 4. Get load type from first rep
		result.loadType = LoadType.fromIndex(firstRep.LoadType)
		// loadUnit stays null when there is no load type; the loop below only uses it behind the
		// same check.
		val loadUnit = if (result.loadType != LoadType.none) {
			val loadType = result.loadType
			val avgLoadValue = repsList.filter({ x -> x.LoadValue!! != 0.0 }).map { x -> x.LoadValue!! }.average()
			val resolvedUnit = LoadType.unitFor(loadType, if (avgLoadValue.isNaN()) 0.0 else avgLoadValue)!!
			result.author = resolvedUnit.symbol
			result.description = result.loadType.label
			resolvedUnit
		} else {
			null
		}

		// 5. Aggregate values per rep
		var totalSets = 0.0
		var totalReps = 0.0
		var totalWeight = 0.0

		// Each rep's value is converted from the base unit into the chosen unit. With a load above
		// zero the rep adds value times load to totalSets, otherwise just the value. For example,
		// reps 10 at 20 and 8 at 0 give totalSets 208, totalReps 18 and totalWeight 20. Each rep
		// also adds a pair of value text and load text, the load text being null without a load
		// type.
		for (rep in repsList) {
			val repValue = unit.convertFromBase(rep.Value!!.toDouble())
			var loadValue: String? = null
			var loadSetTotal = repValue

			if (result.loadType != LoadType.none) {
				val converted = loadUnit!!.convertFromBase(rep.LoadValue!!)
				loadValue = DecimalFormatter().format(converted)

				// Add to load tonnage
				if (converted > 0.0) {
					loadSetTotal = loadSetTotal * converted
				}
				totalWeight += converted
			}

			totalReps += repValue
			totalSets += loadSetTotal

			val iteration = Pair(DecimalFormatter().format(repValue), loadValue)


			result.entries.add(iteration)
		}
		result.website = DecimalFormatter().format(totalSets)
		result.language = DecimalFormatter().format(totalReps)
		result.locale = DecimalFormatter().format(totalWeight)
		return result
	}

	// -------------------------------------------------------------------------
	// Comparison summary builder
	// -------------------------------------------------------------------------

	/**
	 * Build comparison summary comparing current session to previous.
	 * Returns the id of the previous session (or null) and the per-exercise comparisons.
	 */
	fun buildComparisonSummary(session: WorkoutSession): Pair<Long?, List<MeasurementModel>> {
		// Only reps whose exercise id is 34 or 35 take part, in both the current and the previous
		// session.
		val COMPOUND_EXTERNAL_IDS = listOf("34", "35")
		// 1. Load current session reps
		val currentReps = ActiveRecord.selectAll(
			WorkoutSessionRep::class.java,
			Query(WorkoutSessionRep::class.java)
				.where("session_id", session._id)
				.whereIn("exercise_id", COMPOUND_EXTERNAL_IDS)
				.orderBy("number")
		)

		// 2. Load previous session reps for exercise comparison view
		val previousSession = findPreviousSession(session)
		// Stays empty when no earlier session is found.
		var previousReps: List<WorkoutSessionRep> = arrayListOf()
		if (previousSession != null) {
			previousReps = ActiveRecord.selectAll(
				WorkoutSessionRep::class.java,
				Query(WorkoutSessionRep::class.java)
					.where("session_id", previousSession._id)
					.whereIn("exercise_id", COMPOUND_EXTERNAL_IDS)
					.orderBy("number")
			)
		}

		// Collect exercise ids of both sessions and load their models
		val neededIds = hashSetOf<Long>()
		neededIds.addAll(currentReps.mapNotNull { it.ExerciseId })
		neededIds.addAll(previousReps.mapNotNull { it.ExerciseId })
		val exercises = ExerciseCache.findByExternalIds(neededIds.map { it.toString() });

		// True only when the previous session has matching reps. A previous session without reps
		// of those exercises compares as if there were none, yet its id is still returned.
		val is_previous = previousReps.size > 0;

		// Order of first appearance: current reps, then previous ones
		val orderedIds = LinkedHashSet<Long>()
		orderedIds.addAll(currentReps.map { it.ExerciseId })
		orderedIds.addAll(previousReps.map { it.ExerciseId })
		// neededIds is a HashSet with no defined order, so the models are sorted by this list,
		// which holds each id where it first appears in the current reps, then in the previous
		// reps.
		val sortOrder = orderedIds.toList()

		// 5. Build exercise comparison summary
		return Pair(
			previousSession?._id,
			neededIds.mapNotNull() { exerciseId ->
				buildExerciseViewModel(
					exerciseId,
					currentReps.filter { it.ExerciseId == exerciseId },
					previousReps.filter { it.ExerciseId == exerciseId },
					exercises,
					is_previous
				)
			}.toMutableList().sortedWith { o1, o2 ->
				sortOrder.indexOf(o1.timestamp) - sortOrder.indexOf(o2.timestamp)
			}
		)
	}


	/**
	 * Compares logged reps with targets from each WorkoutPlayNorm: the first logged rep of every
	 * norm is paired with an in-memory rep built from the norm's values, which is never saved.
	 * Each norm must have at least one rep, and a norm value or load that is not positive is
	 * stored as 0.
	 */
	fun buildPlayNormSummaries(changes: List<WorkoutPlayNorm>): List<MeasurementModel> {
		val prevReps = ArrayList<WorkoutSessionRep>()
		val currReps = ArrayList<WorkoutSessionRep>()
		for (norm in changes) {
			val prevRep = norm.reps[0]
			prevReps.add(prevRep)
			val currRep = WorkoutSessionRep()
			currRep.ExerciseId = norm.norm.entity.id_norm
			currRep.number = norm.reps[0].number
			currRep.indexInWorkout = norm.globalNormIndex
			currRep.UnitType = norm.norm.entity.unit_type
			currRep.Value = if (norm.norm.entity.norm_value > 0) norm.norm.entity.norm_value else 0
			currRep.LoadType = norm.norm.entity.loadType
			currRep.LoadValue = if (norm.norm.entity.loadValue > 0) norm.norm.entity.loadValue else 0.0
			currReps.add(currRep)
		}
		// Ids from both lists are merged, so an exercise present in only one list still gets a
		// model, with an empty list on the other side.
		val ids = HashSet<Long>()
		ids.addAll(prevReps.mapNotNull { it.ExerciseId })
		ids.addAll(currReps.mapNotNull { it.ExerciseId })
		val exercises = ExerciseCache.findByExternalIds(ids.map { it.toString() })

		// Order of first appearance: logged reps, then reps built from the norms
		val orderedIds = LinkedHashSet<Long>()
		orderedIds.addAll(prevReps.map { it.ExerciseId })
		orderedIds.addAll(currReps.map { it.ExerciseId })
		val sortOrder = orderedIds.toList()

		// Logged reps go in as currentReps and norm-built reps as baselineReps, so differences read as logged
		// minus norm. hasPrevious is true whenever any norm was given.
		val items = ids.mapNotNull { exerciseId ->
			buildExerciseViewModel(
				exerciseId,
				prevReps.filter { it.ExerciseId == exerciseId },
				currReps.filter { it.ExerciseId == exerciseId },
				exercises,
				currReps.isNotEmpty()
			)
		}.toMutableList().sortedWith { o1, o2 ->
			sortOrder.indexOf(o1.timestamp) - sortOrder.indexOf(o2.timestamp)
		}
		return items
	}

	/**
	 * Сравнение набора текущих и предыдущих повторов (как для итога тренировки) на одном упражнении.
	 * [currentReps] — текущие/новые, [baselineReps] — предыдущие (может быть пустым).
	 */
	private fun buildExerciseViewModel(
		id: Long,
		currentReps: List<WorkoutSessionRep>,
		baselineReps: List<WorkoutSessionRep>,
		exercises: Map<Long, ExerciseModel>,
		hasPrevious: Boolean
	): MeasurementModel {
		val result = MeasurementModel()

		result.timestamp = id

		// A missing exercise is reported to the crash reporter and the model is still built,
		// without a name.
		if (exercises.containsKey(id)) {
			result.name = exercises.get(id)!!.name
		} else {
			AppSettings.crashReporter.report(java.lang.Exception("Missed exercise ${id} in getExerciseSummaryViewModel"))
		}


		// unit holds the summed values of the current reps, with null values counting as 0.
		result.unit = currentReps.sumOf { it.Value ?: 0 }
		val previousCount = baselineReps.sumOf { it.Value ?: 0 }

		var colLabel = UiToken.onSurface2;
		result.typeInfo = colLabel;
		if (hasPrevious) {
			// reps holds current minus baseline, and ratio is that difference as a percentage of
			// the baseline using integer division. 12 against 10 gives 200 / 10 = 20.0, and 12
			// against 9 gives 300 / 9 = 33.0. With no baseline a positive difference divides by
			// itself, so 5 against 0 gives 100.0. When the difference is not positive and the
			// baseline is 0, ratio is left unchanged.
			result.reps = result.unit - previousCount

			if ((result.reps!! > 0) || (previousCount > 0)) {
				val num = result.reps!! * 100

				val denom = if (previousCount > 0) previousCount else result.reps!!

				result.ratio = (num / denom).toDouble()
			}

			val r = result.reps
			if (r != null) {
				// Text and colour follow the sign: +2 gives "+ 2" in accent, -3 gives "– 3" in
				// redDark, and no change gives "=" in onSurface2, which is also the colour kept
				// when hasPrevious is false.
				result.code = when {
					r > 0 -> "+ $r"
					r < 0 -> "– ${kotlin.math.abs(r)}"
					else -> "="
				}
				result.typeInfo = when {
					r > 0 -> UiToken.accent
					r < 0 -> UiToken.redDark
					else -> UiToken.onSurface2
				}
			}
		}

		// Unit and load type come from the first current rep, or from the first baseline rep when
		// there are none. At least one list must be non-empty, which holds for the callers here
		// because every id they pass was taken from their rep lists.
		val unitFirst = if (currentReps.size > 0) currentReps[0] else baselineReps[0]


// Указываем тип единицы измерения
		val unitType = unitFirst.UnitType
		result.label = UnitType.fromIndex(unitType).shortLabel

// Берём weight типа - в какой категории веса рассчитано упражнение
		result.loadType = LoadType.fromIndex(unitFirst.LoadType)
		if (result.loadType != LoadType.none) {

			// The load unit is picked from the average of the non-zero current loads, with NaN for
			// none becoming 0.0. The same unit converts both summed loads so they can be compared,
			// and every LoadValue must be non-null.
			val avgLoadValue =
				currentReps.filter({ x -> x.LoadValue!! != 0.0 }).map { x -> x.LoadValue!! }.average()
			val unit = LoadType.unitFor(
				result.loadType,
				if (avgLoadValue.isNaN()) 0.0 else avgLoadValue
			)!!;

			val currentLoad = unit.convertFromBase(currentReps.sumOf { it.LoadValue!! })
			result.weight = currentLoad;

			val baselineLoad = unit.convertFromBase(baselineReps.sumOf { it.LoadValue!! })

			result.measureType = UiToken.onSurface2;
			var loadRatio = 0.0
			if (hasPrevious) {
				result.targetWeight = result.weight - baselineLoad

				// The load ratio mirrors the rep ratio in floating point: 110 against 100 gives
				// difference 10 and loadRatio 10.0, and a positive difference with no baseline
				// load gives 100.0.
				loadRatio = if (result.targetWeight!! > 0.0 || (baselineLoad > 0.0)) {
					val num = 100.0 * result.targetWeight!!;
					val denom = if (baselineLoad > 0.0) baselineLoad else result.targetWeight!!
					(num) / (denom)
				} else {
					0.0;
				}

				// second holds the absolute load difference with its sign in front, or just "="
				// when unchanged; measureType colours it the same way as the rep difference.
				result.second = DecimalFormatter().format(kotlin.math.abs(result.targetWeight!!))
				result.second = when {
					result.targetWeight!! > 0.0 -> "+ " + result.second
					result.targetWeight!! < 0.0 -> "– " + result.second
					else -> "="
				}
				result.measureType = when {
					result.targetWeight!! > 0.0 -> UiToken.accent
					result.targetWeight!! < 0.0 -> UiToken.redDark
					else -> UiToken.onSurface2
				}
			}
			// With a load type the final ratio is the mean of the rep and load ratios, so 20.0 and
			// 10.0 give 15.0.
			result.ratio = (result.ratio + loadRatio) / 2;

			result.first = DecimalFormatter().format(result.weight)
			result.third = unit.symbol
		}
		return result
	}

	/**
	 * Find the most recent earlier WorkoutSession of the current user: first by the
	 * workout hash, then by the same workout, then by the previous day of the same program.
	 * Returns null if no such session exists.
	 */
	private fun findPreviousSession(currentSession: WorkoutSession?): WorkoutSession? {
		// A null session, such as a failed lookup by id in the callers below, has no predecessor.
		if (currentSession == null) {
			return null
		}

		// Provider 1 -- built-in workout: shares same hash & user
		var previousSession: WorkoutSession? = null
		// Only a positive workout id is used for the hash match; id_workout must be non-null both
		// here and in the later lookups.
		if (currentSession.id_workout!! > 0) {

			val currentWorkout = ActiveRecord.selectByColumnVal(Workout::class.java, "_id", currentSession.id_workout!!)

			if (currentWorkout != null) {

				// The raw SQL uses the stored table and column names directly and doubles single
				// quotes in the hash before placing it in the literal. It selects the newest
				// session of the logged-in user, from any workout sharing this hash, that started
				// before the current one and is not the current one.
				val selectSql = "SELECT s.* " +
					" FROM workoutrun s" +
					" INNER JOIN workout w ON w._id = s.id_workout_workoutrun" +
					" WHERE w.hash = '${currentWorkout.hash?.replace("'", "''")}' " +
					" AND s._id <> ${currentSession._id}" +
					" AND s.id_user_workoutrun = ${Settings.getLoggedUserId()}" +
					" AND s.start_time_workoutrun < ${currentSession.start_time}"

				var sql = selectSql + " Order BY s.start_time_workoutrun DESC"

				sql += " LIMIT 1"
				previousSession = QueryBuilder()
					.rawQuery(WorkoutSession::class.java, sql)
					.selectSingle(true)
			}
		}
		// The second lookup matches the exact workout id and takes the user from UserSession
		// rather than Settings, keeping the newest earlier session other than this one.
		if (previousSession == null) {
			// Provider 2 -- fallback: same workout
			previousSession = ActiveRecord.selectSingle(
				WorkoutSession::class.java,
				Query(WorkoutSession::class.java)
					.whereCompare("_id", currentSession._id, ComparisonOperator.IsNotEqualTo)
					.where("id_user_workoutrun", UserSession.getCurrentUser()!!._id)
					.where("id_workout_workoutrun", currentSession.id_workout)
					.whereCompare("start_time_workoutrun", currentSession.start_time, ComparisonOperator.IsLessThan)
					.orderByDesc("start_time_workoutrun")
					.limit(1)
			)
		}
		if (previousSession == null) {
			// Provider 3 -- fallback: in same program

			var currentWorkout = ActiveRecord.selectByColumnVal(Workout::class.java, "_id", currentSession.id_workout!!)
			// Only workouts whose programId is 1, 2, 6, 8 or 9 use the program lookup.
			val values = listOf(1L, 2L, 6L, 8L, 9L);
			if (currentWorkout != null && values.contains(currentWorkout.programId)) {

				// Picks the workout of the same program with the highest day number below the
				// current one and is_empty 0. With days 3 and 4 present and current day 5 it takes
				// day 4, or day 3 if day 4 is empty.
				val q2 = Query(Workout::class.java)
					.where("program_id_workout", currentWorkout.programId)
					.whereCompare("day_number_workout", currentWorkout.dayNumber, ComparisonOperator.IsLessThan)
					.whereInt("is_empty", 0)
					.orderByDesc("day_number_workout")
					.limit(1)
				val previousDayWorkout = ActiveRecord.selectSingle(Workout::class.java, q2)
				if (previousDayWorkout != null) {
					// Then the newest earlier session of that previous-day workout is used, which
					// may still be null.
					previousSession = ActiveRecord.selectSingle(
						WorkoutSession::class.java,
						Query(WorkoutSession::class.java)
							.where("id_user_workoutrun", UserSession.getCurrentUser()!!._id)
							.where("id_workout_workoutrun", previousDayWorkout._id)
							.whereCompare("start_time_workoutrun", currentSession.start_time, ComparisonOperator.IsLessThan)
							.orderByDesc("start_time_workoutrun")
							.limit(1)
					)
				}
			}


		}
		return previousSession
	}

	/**
	 * Suggests a load by trying these in order, where newest means highest _id. First the rep with
	 * the same exercise, load type and indexInWorkout in the previous session. Then, outside edit
	 * mode and when rep has the same load type, the newest rep anywhere with the same exercise,
	 * load type, unit type and value. Then the newest rep of the exercise with that load type, and
	 * finally 0.0.
	 */
	fun findLoadValue(sessionId: Long, exerciseId: Long, loadType: LoadType, indexInWorkout: Int, editMode: Boolean, rep: WorkoutSessionRep?): Double {
		val session = ActiveRecord.selectById(WorkoutSession::class.java, sessionId);
		val previousSession = findPreviousSession(session)
		if (previousSession != null) {
			val matchingRep = ActiveRecord.selectSingle(
				WorkoutSessionRep::class.java,
				Query(WorkoutSessionRep::class.java).where("exercise_id", exerciseId).whereInt("load_type", loadType.index).where("session_id", previousSession._id).whereInt("indexInWorkout", indexInWorkout).orderByDesc("_id").limit(1)
			)
			if (matchingRep != null) {
				return matchingRep.LoadValue!!
			}
		}
		// In edit mode only the previous session counts, so a miss there gives 0.0 instead of a
		// load from any other session.
		if (editMode) return 0.0;
		if (rep != null && (rep.LoadType == loadType.index)) {
			val matchingRep = ActiveRecord.selectSingle(
				WorkoutSessionRep::class.java,
				Query(WorkoutSessionRep::class.java).where("exercise_id", exerciseId).whereInt("load_type", loadType.index).whereInt("unit_type", rep.UnitType).whereInt("value", rep.Value).orderByDesc("_id").limit(1)
			)
			if (matchingRep != null) {
				return matchingRep.LoadValue!!
			}
		}
		var matchingRep = ActiveRecord.selectSingle(
			WorkoutSessionRep::class.java,
			Query(WorkoutSessionRep::class.java).where("exercise_id", exerciseId).whereInt("load_type", loadType.index).orderByDesc("_id").limit(1)
		)
		if (matchingRep != null) {
			return matchingRep.LoadValue!!
		}
		return 0.0
	}

	/**
	 * Returns the rep shown as the previous result for a norm. That is the newest rep with a
	 * positive value, the same exercise and unit type and the same indexInWorkout in the previous
	 * session. Outside edit mode it falls back to the newest such rep from any session, without
	 * the index check.
	 */
	fun findPreviousRep(sessionId: Long, norm: WorkoutNormModel, indexInWorkout: Int, editMode: Boolean): WorkoutSessionRep? {
		val session = ActiveRecord.selectById(WorkoutSession::class.java, sessionId);
		val previousSession = findPreviousSession(session)
		if (previousSession != null) {
			val lastRep =
				ActiveRecord.selectSingle(
					WorkoutSessionRep::class.java,
					Query(WorkoutSessionRep::class.java)
						.where("exercise_id", norm.entity.id_norm)
						.whereInt("unit_type", norm.entity.unit_type)
						.whereCompare("value", 0, ComparisonOperator.IsGreaterThan)
						.where("session_id", previousSession._id)
						.whereInt("indexInWorkout", indexInWorkout)
						.orderByDesc("_id")
						.limit(1)
				)

			if (lastRep != null) {
				return lastRep
			}

		}
		if (editMode) return null
		return ActiveRecord.selectSingle(
				WorkoutSessionRep::class.java,
				Query(WorkoutSessionRep::class.java)
					.where("exercise_id", norm.entity.id_norm)
					.whereInt("unit_type", norm.entity.unit_type)
					.whereCompare("value", 0, ComparisonOperator.IsGreaterThan)
					.orderByDesc("_id")
					.limit(1)
			)
	}
}
