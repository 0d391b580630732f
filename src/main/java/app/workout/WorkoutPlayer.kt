/*
 * Builds one flat, ordered playlist of norms for a workout from its sets and set norms, expanding
 * fixed_rounds sets into repeated rounds and inserting generated rest entries between them. A
 * cursor (currentNorm) then moves over that list through moveToNorm, which saves the session's
 * lastNormIndex and notifies a SetChangeListener when the set changes. When trackReps is on, each
 * non-rest norm the cursor reaches starts a WorkoutSessionRep. Callers adjust that rep through
 * setRepValue or setRepLoad, and it is saved by the next moveToNorm with finishRep or by saveReps.
 * findSingleRepNorms later compares the recorded reps with the planned values.
 */
package app.workout

import com.lanlator.common.dal.entities.Workout
import com.lanlator.common.dal.entities.WorkoutNorm
import com.lanlator.common.dal.entities.WorkoutSession
import com.lanlator.common.dal.entities.WorkoutSessionRep
import com.lanlator.common.dal.entities.WorkoutSet
import com.lanlator.common.models.ExerciseModel
import com.lanlator.common.models.WorkoutNormModel
import com.lanlator.common.models.WorkoutPlayNorm
import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Query

import app.billing.ExerciseCache
import app.constants.ConfigKey
import settings.AppSettings
import app.enums.SetType
import app.model.WorkoutSetModel2
import app.model2.LoadType
import app.model2.UnitType
import dates.DateUtils2

import com.annimon.stream.Stream

/**
 * session may be null, in which case lastNormIndex is not saved; loadReps and saveReps dereference
 * it with !!.
 */
class WorkoutPlayer(
        workoutId: Long,
        private val session: WorkoutSession?,
        private val trackReps: Boolean
) {

    /**
     * The list position always equals each entry's globalNormIndex, because the index is assigned
     * as norms.size just before the add.
     */
    private val norms: MutableList<WorkoutPlayNorm>

    /**
     * Kept in number_workoutset order and indexed by WorkoutPlayNorm.setIndex.
     */
    private val setModels: List<WorkoutSetModel2>

    private var setChangeListener: SetChangeListener? = null

    /**
     * Null means no cursor, either before the first move or after moveToNorm with a negative
     * index.
     */
    private var currentNorm: WorkoutPlayNorm? = null
    /**
     * The rep being recorded for the current norm; it stays null for rest norms, when trackReps is
     * off, and after it is saved or discarded.
     */
    private var currentRep: WorkoutSessionRep? = null
    private var repStartTime: Long = 0

    private var reps: MutableList<WorkoutSessionRep> = ArrayList()

    /**
     * Norms whose id_norm equals this value count as rest and never get a rep.
     */
    private var restNormId = AppSettings.remoteConfig.countItems(ConfigKey.rest_norm_external_id).toLong()

    init {
        // The !! throws if the workout row does not exist.
        val workout =
                ActiveRecord.selectById(Workout::class.java, workoutId)!!

        // Supplies the name and id_norm for every generated rest entry.
        val restModel = ExerciseCache.getModel(
            AppSettings.remoteConfig.countItems(ConfigKey.rest_norm_external_id).toLong()
        )

        // Keyed by norm id; every set norm's id_norm must be present, or the !! below throws.
        val normModels: Map<Long, ExerciseModel> =
                ExerciseCache.loadByNormative(workout._id)

        val setsQuery = Query(WorkoutSet::class.java)
                .where("id_workout_workoutset", workout._id)
                .orderBy("number_workoutset")

        val workoutSets = Stream.of(ActiveRecord.selectAll(WorkoutSet::class.java, setsQuery))

        setModels = workoutSets.map(SetModelMapper::invoke).toList()

        norms = ArrayList()

        for ((setIndex, setModel) in setModels.withIndex()) {

            // load norms items
            val normsQuery = Query(WorkoutNorm::class.java)
                    .where("id_set_workoutsetnorm", setModel.entity._id)
                    .orderBy("number_workoutsetnorm")

            val dbNorms = ActiveRecord.selectAll(WorkoutNorm::class.java, normsQuery)

            // For fixed_rounds sets, entity.value is the round count, and a value of 0 adds no
            // entries for that set; other set types get a single pass.
            val roundsNumber =
                    if (setModel.setType === SetType.fixed_rounds)
                        setModel.entity.value
                    else
                        1

            // Each round repeats all of the set's norms, so 3 rounds of 2 norms give 6 norm
            // entries plus their rests.
            for (roundNumber in 0..<roundsNumber) {

                dbNorms.forEachIndexed { normIndex, dbNormItem ->
                    val normModel = normModels[dbNormItem.id_norm.toLong()]!!
                    val name = normModel.name
                    val normModel2 = WorkoutNormModel(dbNormItem, name)

                    val playNorm = WorkoutPlayNorm()
                    playNorm.globalNormIndex = norms.size
                    playNorm.setIndex = setIndex
                    playNorm.roundNumber = roundNumber
                    playNorm.norm = normModel2
                    norms.add(playNorm)

                    // check whether rest is needed
                    val lastSet = setIndex == setModels.size - 1
                    // This is true only for a fixed_rounds set in its final round, so for other
                    // set types every norm, including the set's last, goes through the rest logic
                    // below.
                    val lastRound =
                            setModel.setType === SetType.fixed_rounds && roundNumber == roundsNumber - 1
                    val lastNorm = normIndex == dbNorms.size - 1

                    // The rest is skipped only after the last norm of the last round of the last
                    // set.
                    if (!lastSet || !lastNorm || !lastRound) {
                        // At the end of a set's last round the set's restAfter is used, and
                        // otherwise the workout's between-norm value; -1 means inherit from the
                        // workout.
                        var rest =
                                if (lastNorm && lastRound)
                                    setModel.entity.restAfter
                                else
                                    workout.seconds_between_norm

                        if (rest == -1) {
                            rest =
                                    if (lastNorm && lastRound)
                                        workout.seconds_between_set
                                    else
                                        workout.seconds_between_norm
                        }

                        val restNorm = WorkoutNorm()
                        restNorm.unit_type = UnitType.second.ordinal
                        restNorm.id_norm = restModel!!.entity.id_external
                        // inside a round, the norm's own rest value overrides the workout default
                        if (!lastNorm || !lastRound) {
                            if (dbNormItem.rest_after != -1)
                                rest = dbNormItem.rest_after
                        }
                        restNorm.norm_value = rest
                        // A rest entry is added only for a positive value or the value -2; 0 and
                        // other negatives add nothing.
                        if (rest > 0 || rest == -2) {
                            val restName = restModel.name
                            val restNormModel = WorkoutNormModel(restNorm, restName)

                            val restPlayNorm = WorkoutPlayNorm()
                            // The rest shares the setIndex and round of the norm before it, so a
                            // rest after a set's last norm belongs to that set.
                            restPlayNorm.globalNormIndex = norms.size
                            restPlayNorm.setIndex = setIndex
                            restPlayNorm.roundNumber = roundNumber
                            restPlayNorm.norm = restNormModel
                            norms.add(restPlayNorm)
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the in-memory reps with the session's stored reps ordered by number, so new reps
     * keep counting from the loaded ones.
     */
    fun loadReps() {
        val repsQuery = Query(WorkoutSessionRep::class.java)
        reps = ActiveRecord.selectAll(
                WorkoutSessionRep::class.java,
                repsQuery.where("session_id", session!!._id).orderBy("number")
        )
    }

    /**
     * Finishes the rep in progress, then saves each rep whose _id is not positive after attaching
     * the session id.
     */
    fun saveReps() {
        if (!trackReps) return
        this.saveCurrentRep()
        for (rep in reps) {
            if (rep._id <= 0) {
                rep.sessionId = session!!._id
                rep.save()
            }
        }
    }

    /**
     * With finishRep true and tracking on, the rep in progress is saved; otherwise it is dropped.
     * A negative index clears the cursor, and an index at or beyond getNormCount() throws.
     */
    fun moveToNorm(index: Int, finishRep: Boolean) {
        if (trackReps && finishRep)
            this.saveCurrentRep()
        else
            currentRep = null

        // -1 when there is no cursor, so the first move always fires onSetChanged.
        val oldSet = if (currentNorm == null) -1 else currentNorm!!.setIndex
        if (index < 0) {
            currentNorm = null
        } else {
            currentNorm = norms[index]
            if (session != null) {
                session.lastNormIndex = index
                session.save()
            }
            if (currentNorm!!.setIndex != oldSet)
                if (setChangeListener != null)
                    setChangeListener!!.onSetChanged()

            // A rep starts only for non-rest norms; its number is reps.size + 1, and a
            // non-positive planned value or load is stored as 0.
            if (trackReps &&
                currentNorm!!.norm.entity.id_norm != restNormId
            ) {
                currentRep = WorkoutSessionRep()
                currentRep!!.ExerciseId = currentNorm!!.norm.entity.id_norm
                currentRep!!.number = reps.size + 1
                currentRep!!.indexInWorkout = index
                currentRep!!.UnitType = currentNorm!!.norm.entity.unit_type
                currentRep!!.Value =
                        if (currentNorm!!.norm.entity.norm_value > 0)
                            currentNorm!!.norm.entity.norm_value
                        else
                            0
                currentRep!!.LoadType = currentNorm!!.norm.entity.loadType
                currentRep!!.LoadValue =
                        if (currentNorm!!.norm.entity.loadValue > 0)
                            currentNorm!!.norm.entity.loadValue
                        else
                            0.0
                if (this.session != null) {
                    currentRep!!.sessionId = session._id
                }
                // Used by saveCurrentRep to measure to-failure timed norms.
                repStartTime = DateUtils2.now()
            }
        }
    }

    fun setSetChangeListener(setChangeListener: SetChangeListener?) {
        this.setChangeListener = setChangeListener
    }

    fun getNormCount(): Int {
        return norms.size
    }

    /**
     * With no rep in progress, this reports to the crash reporter instead of throwing; rest norms
     * and an empty cursor are ignored.
     */
    fun setRepValue(repValue: Int) {
        if (trackReps) {
            if (this.currentNorm != null && currentNorm!!.norm.entity.id_norm != restNormId) {
                if (currentRep == null) {
                    AppSettings.crashReporter
                        .report(
                            Exception(
                                "Empty rep detected: " + repValue + " " + currentNorm!!.norm.entity.id_norm
                            )
                        )
                } else {
                    currentRep!!.Value = repValue
                }
            }
        }
    }

    /**
     * The passed loadType is used only when it is non-null and loadValue is positive; otherwise
     * the norm's planned load type is kept.
     */
    fun setRepLoad(repValue: Int, loadValue: Double, loadType: LoadType?) {
        if (trackReps) {
            if (this.currentNorm != null && currentNorm!!.norm.entity.id_norm != restNormId) {
                currentRep!!.Value = repValue
                currentRep!!.LoadValue = loadValue
                if (loadType != null && loadValue > 0) {
                    currentRep!!.LoadType = loadType.index
                } else {
                    currentRep!!.LoadType = currentNorm!!.norm.entity.loadType
                }
            }
        }
    }

    /**
     * Returns null if any norm that is not time-counter based has other than exactly one rep, or
     * if its rep fails the checks below. Otherwise it returns the norms whose recorded value or
     * load differs from the plan: for example, planned 10 and recorded 12 is included, recorded 10
     * with the same load is not, and two reps return null.
     */
    fun findSingleRepNorms(): List<WorkoutPlayNorm>? {
        val result: MutableList<WorkoutPlayNorm> = ArrayList()
        for (norm in norms) {
            if (norm.norm.isTimeCounterBased) continue
            if (norm.reps.size == 1) {
                val rep = norm.reps[0]
                // The rep is valid when its value is positive, its load and unit types match the
                // plan, and either the norm has no load or both the planned and recorded loads are
                // positive.
                val valid = rep.Value > 0
                        && rep.LoadType == norm.norm.loadType.index
                        && rep.UnitType == norm.norm.unitType.ordinal
                        && (norm.norm.loadType == LoadType.none
                                || (norm.norm.entity.loadValue > 0 && rep.LoadValue > 0))
                if (valid) {
                    if (rep.Value != norm.norm.entity.norm_value
                        || rep.LoadValue != norm.norm.entity.loadValue
                    ) {
                        result.add(norm)
                    }
                } else {
                    return null // can't do it
                }
            } else {
                return null // can't do it
            }
        }
        return result
    }

    fun getCurrentNormModel(): WorkoutNormModel? {
        return if (currentNorm != null)
            currentNorm!!.norm
        else
            null
    }

    fun getCurrentNormIndex(): Int {
        return if (currentNorm != null) currentNorm!!.globalNormIndex else -1
    }

    fun getCurrentSetModel(): WorkoutSetModel2? {
        return if (currentNorm != null)
            setModels[currentNorm!!.setIndex]
        else
            null
    }

    /**
     * Returns 0 when there is no cursor.
     */
    fun getCurrentSetValue(): Int {
        return if (currentNorm != null)
            setModels[currentNorm!!.setIndex].entity.value
        else
            0
    }

    /**
     * In time_based and drop sets, the set's last entry wraps to the set's first entry; otherwise
     * the next index is returned, or -1 at the end of the list or with no cursor. Example: a
     * time_based set spans indices 4 to 7, and the current index 7 gives 4.
     */
    fun findNextNormIndex(): Int {
        var nextNormIndex = -1

        if (currentNorm != null) {
            val currentSet = setModels[currentNorm!!.setIndex]
            if ((currentSet.setType === SetType.time_based) ||
                (currentSet.setType === SetType.drop)
            ) {
                //find max norm index in the set
                val maxIndex =
                        Stream.of(norms)
                                .filter { x -> (x.setIndex == currentNorm!!.setIndex) }
                                .max(NormIndexComparator::invoke)
                                .get().globalNormIndex
                if (currentNorm!!.globalNormIndex == maxIndex) {
                    // after the last norm of the set, go back to the set's first norm
                    nextNormIndex =
                            Stream.of(norms)
                                    .filter { x -> (x.setIndex == currentNorm!!.setIndex) }
                                    .findFirst()
                                    .get().globalNormIndex
                }
            }

            if (nextNormIndex < 0) {
                if (currentNorm!!.globalNormIndex + 1 < norms.size) {
                    nextNormIndex = currentNorm!!.globalNormIndex + 1
                }
            }
        }
        return nextNormIndex
    }

    fun getNextNormModel(): WorkoutNormModel? {
        val nextNormIndex = findNextNormIndex()
        return if (nextNormIndex >= 0)
            norms[nextNormIndex].norm
        else
            null
    }

    /**
     * Returns the first entry of any later set, or -1 when there is no cursor or the current set
     * is the last one.
     */
    fun findNextSetNormIndex(): Int {
        val nextNormIndex = -1

        if (currentNorm == null) {
            return -1
        }

        return if (currentNorm!!.setIndex + 1 < setModels.size)
            Stream.of(norms)
                .filter { x -> (x.setIndex > currentNorm!!.setIndex) }
                .findFirst()
                .map { x -> x.globalNormIndex }
                .orElse(nextNormIndex)!!
        else
            nextNormIndex
    }

    fun getNormModel(index: Int): WorkoutNormModel {
        return norms[index].norm
    }

    /**
     * Builds a new list of the models in playlist order.
     */
    fun getNormModels(): List<WorkoutNormModel> {
        return Stream.of(norms).map(NormModelMapper::invoke).toList()
    }

    fun isCurrentSetTimeBased(): Boolean {
        if (currentNorm != null) {
            val currentSet = setModels[currentNorm!!.setIndex]
            return currentSet.setType === SetType.time_based
        } else {
            return false
        }
    }

    /**
     * For second-based to-failure norms, the planned value is replaced with the time elapsed since
     * repStartTime. The rep is then added both to reps and to the norm's own reps, which
     * findSingleRepNorms reads, saved, and cleared.
     */
    private fun saveCurrentRep() {
        if (!trackReps || this.currentRep == null)
            return

        if (this.currentNorm != null) {
            if (currentNorm!!.norm.unitType === UnitType.second) {
                if (currentNorm!!.norm.entity.is_to_failure) {
                    currentRep!!.Value = (DateUtils2.now() - repStartTime).toInt()
                }
            }
        }

        reps.add(currentRep!!)
        if (this.currentNorm != null) {
            currentNorm!!.reps.add(currentRep!!)
        }
        currentRep!!.save()
        currentRep = null
    }

    /**
     * moveToNorm calls this when the new entry's setIndex differs from the previous one.
     */
    fun interface SetChangeListener {
        fun onSetChanged()
    }

    private object NormModelMapper : (WorkoutPlayNorm) -> WorkoutNormModel {
        override fun invoke(x: WorkoutPlayNorm): WorkoutNormModel {
            return x.norm
        }
    }

    /**
     * Orders entries by globalNormIndex to find the last entry of a set.
     */
    private object NormIndexComparator : (WorkoutPlayNorm, WorkoutPlayNorm) -> Int {
        override fun invoke(a: WorkoutPlayNorm, b: WorkoutPlayNorm): Int {
            return a.globalNormIndex.compareTo(b.globalNormIndex)
        }
    }

    private object SetModelMapper : (WorkoutSet) -> WorkoutSetModel2 {
        override fun invoke(set: WorkoutSet): WorkoutSetModel2 {
            return WorkoutSetModel2(set)
        }
    }
}
