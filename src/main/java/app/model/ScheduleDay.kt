/*
 * Summarizes schedule entries for a date: a status, a workout id and one flag per entry kind. The
 * model constructor sets at most one flag from the entry type, and mergeDay folds further days
 * into this one.
 */
package app.model

import app.enums.EntryType
import app.enums.ScheduleStatus
import com.lanlator.common.models.ScheduleModel
import java.util.Date
import kotlin.math.max

class ScheduleDay {
    @JvmField
    var status: ScheduleStatus? = null
    @JvmField
    var date: Date? = null
    @JvmField
    var workoutId: Long = 0
    @JvmField
    var hasWorkout: Boolean = false
    @JvmField
    var hasMeasurement: Boolean = false
    @JvmField
    var hasNutrition: Boolean = false
    @JvmField
    var hasNote: Boolean = false

    constructor(model: ScheduleModel) {
        status = ScheduleStatus.fromIndex(model.entity.status)
        date = model.entity.date
        workoutId = model.entity.idWorkout
        status = model.status
        hasWorkout = model.type == EntryType.workout
        hasMeasurement = model.type == EntryType.measurement
        hasNutrition = model.type == EntryType.nutrition
        hasNote = model.type == EntryType.note
    }

    /**
     * The empty constructor leaves status null, so a day built this way can neither call nor be
     * passed to mergeDay.
     */
    constructor()

    fun mergeDay(model: ScheduleDay) {
        workoutId = max(workoutId.toDouble(), model.workoutId.toDouble()).toLong()
        // Keeps this status when compareOrder ranks it higher and otherwise takes the other's;
        // both statuses must be non-null.
        status = if (status!!.compareOrder(model.status!!) > 0) status else model.status
        // Flags combine by OR, so merging a workout day with a note day sets both hasWorkout and
        // hasNote.
        hasNutrition = hasNutrition || model.hasNutrition
        hasMeasurement = hasMeasurement || model.hasMeasurement
        hasNote = hasNote || model.hasNote
        hasWorkout = hasWorkout || model.hasWorkout
    }
}
