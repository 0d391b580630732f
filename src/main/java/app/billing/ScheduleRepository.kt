/*
 * Reads and edits the schedule rows that place workouts, measurements, nutrition entries and notes
 * on a user's calendar, and turns them into display text. Reading methods select by the logged-in
 * user, a day range or a program. buildScheduleItems combines loadSchedulesForDay with the
 * describe helpers to fill one ScheduleModel2 per row. Methods that change rows set
 * modifiedTimestamp before save, and most of them then send an ApiSyncRequest through ApiClient.
 * Deleting a schedule only flags its row, while the linked nutrition, measurement or
 * workout-session row is removed.
 */
package app.billing

import com.lanlator.common.dal.entities.Measurement
import com.lanlator.common.dal.entities.MeasurementType
import com.lanlator.common.dal.entities.Nutrition
import com.lanlator.common.dal.entities.Schedule
import com.lanlator.common.dal.entities.Workout
import com.lanlator.common.dal.entities.WorkoutSession
import com.lanlator.common.models.MeasurementTypeModel
import com.lanlator.common.models.ScheduleModel
import com.lanlator.common.models.WorkoutModel
import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.ComparisonOperator
import com.lanlator.queryorm.lib.Query
import app.config.Settings
import app.enums.ScheduleStatus
import app.enums.EntryType
import settings.AppSettings
import app.i18n.TranslationStore
import app.model.ScheduleModel2
import app.sync.ApiSyncRequest
import tasks.ApiClient
import app.model2.WeightUnit
import app.text.DecimalFormatter
import text.util.StringUtils
import app.time.CalendarDate
import dates.DateUtils2
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class ScheduleRepository
{
    // Only stand-alone schedules (id_program 0) that the user completed are read, newest first,
    // grouped by workout number and capped at position rows. The workout ids come back as strings.
    fun loadRecentWorkoutIds(userId: Long, position: Int): List<String>
    {
        val query = Query(Schedule::class.java)
            .whereInt("id_program", 0)
            .whereLong("id_user_schedule", userId)
            .whereInt("status_schedule", ScheduleStatus.completed.index)
            .orderByDesc("date_schedule")
            .groupBy("workout_number_schedule")
            .limit(position)

        val add = ArrayList<String>()
        for (scheduleEntry in ActiveRecord.selectAll(
            Schedule::class.java,
            query
        )) {
            add.add(scheduleEntry.idWorkout.toString())
        }

        return add
    }

    // The range runs from the start to the end of the given day, both ends inclusive, so every
    // non-deleted row of the logged-in user on that calendar day is returned in time order.
    fun loadSchedulesForDay(upcomming: Date?): List<Schedule> {
        var calendar = Calendar.getInstance()
        calendar.time = upcomming
        DateUtils2.startOfDay(calendar)

        var calendar2 = Calendar.getInstance()
        calendar2.time = upcomming
        DateUtils2.endOfDay(calendar2)


        val arrayList = ActiveRecord.selectAll(
            Schedule::class.java,
            Query(Schedule::class.java)
                .where(
                    "date_schedule",
                    calendar.time,
                    ComparisonOperator.IsGreaterThanOrEqualTo
                )
                .where(
                    "date_schedule",
                    calendar2.time,
                    ComparisonOperator.IsLessThanOrEqualTo
                ).whereLong(
                    "id_user_schedule", Settings.getLoggedUserId()
                ).whereBool("is_deleted", false
                ).orderBy("date_schedule")
        )

        return arrayList
    }

    // Each row becomes one active ScheduleModel2 carrying the row, its status and isRepeat. Name
    // and description depend on the entry type, and a type outside the four handled gets neither.
    fun buildScheduleItems(upcomming: Date?): List<ScheduleModel2> {
        val schedules = ScheduleRepository().loadSchedulesForDay(upcomming)
        val items = ArrayList<ScheduleModel2>()
        for (entry in schedules) {

                var model = ScheduleModel(entry)
                var tag = ScheduleModel2()
                tag.type = model.type


            if (tag.type == EntryType.workout) {
                    // A workout id of 0 marks a session without a stored workout, and a workout id
                    // with no local row falls back to a generic label.
                    if (model.entity.idWorkout == 0L) {
                        tag.name = TranslationStore.lookup("ws_session")
                    } else {
                        // Workout rows are matched by their external id against the schedule's
                        // idWorkout.
                        val localWorkout = ActiveRecord.selectByColumnVal(
                            Workout::class.java,
                            "id_external_workout",
                            model.entity.idWorkout
                        )
                        if (localWorkout != null) {
                            tag.name = WorkoutModel(localWorkout).getFullName()
                        } else {
                            tag.name = TranslationStore.lookup("wt_workout")
                        }
                    }
                    tag.description = ScheduleRepository().describeScheduleDay(model)
                    // For workouts, scheduleId takes the workout id, not the schedule row id.
                    tag.scheduleId = entry.idWorkout
                    tag.isRepeat = true
                } else if (tag.type == EntryType.measurement) {
                    tag.name = DateUtils2.formatDate(model!!.entity.date)
                    val measurement = ActiveRecord.selectById(
                        Measurement::class.java,
                        model!!.entity.idTarget
                    )
                    // The measurement type is found by id_external equal to the measurement's type
                    // value.
                    val mt =
                        ActiveRecord.selectByColumnVal(
                            MeasurementType::class.java,
                            "id_external",
                            measurement.type
                        )
                    val mUnit =
                        MeasurementTypeModel(
                            mt!!
                        )
                    tag.name = mUnit.name
                    // The stored value is converted from the base unit to the type's display unit
                    // before formatting, and then the unit symbol is appended.
                    tag.description =
                        DecimalFormatter().format(
                            mUnit.unit.convertFromBase(measurement.value)
                        ) + " " + (mUnit!!).unit.symbol
                    tag.isRepeat = true
                } else if (tag.type == EntryType.nutrition) {
                    tag.name = DateUtils2.formatDate(model!!.entity.date)
                    // A non-empty note is appended to the date after a period and a space.
                    if (!StringUtils.isEmpty(model!!.entity.note)) {
                        tag.name = tag.name + ". " + (model!!).entity.note
                    }
                    val nutrition = ActiveRecord.selectById(
                        Nutrition::class.java,
                        model!!.entity.idTarget
                    )
                    // The text reads energy label, energy, kcal label, then protein label, protein
                    // converted from base to grams, and the gram symbol. When the nutrition row is
                    // missing, the description is left unset.
                    if (nutrition != null) {
                        tag.description = String.format(
                            "%s %s %s, %s %s %s",
                            *arrayOf<Any?>(
                                TranslationStore.lookup("nt_energy"),
                                nutrition.energy,
                                TranslationStore.lookup("ms_kcal"),
                                TranslationStore.lookup("ms_protein"),
                                DecimalFormatter().format(
                                    WeightUnit.gramm
                                        .convertFromBase(
                                            nutrition.protein
                                        )
                                ),
                                WeightUnit.gramm.symbol
                            )
                        )
                    }
                    tag.isRepeat = true
                } else if (tag.type == EntryType.note) {
                    tag.name = model!!.entity.note
                    tag.isRepeat = true
                }
                // These fields are set for every row, whatever its type.
                tag!!.entity = entry
                tag.isActive = true
                tag!!.status = model!!.status
                items.add(tag)

        }
        return items
    }

    // Gives the localized status, a period, then the calendar date and the time of the schedule.
    fun describeScheduleWithDate(upcommingSchedule: ScheduleModel): String
    {
        val mCalendar = Calendar.getInstance()
        mCalendar.time = upcommingSchedule.entity.date
        val sDate = CalendarDate(mCalendar).toString() + ", " + DateUtils2.formatTime(mCalendar)
        return upcommingSchedule.status.localizedName + ". " + sDate
    }

    // Like describeScheduleWithDate, but with the formatted date only and no time.
    fun describeScheduleDay(upcommingSchedule: ScheduleModel): String
    {
        val sDate = upcommingSchedule.status.localizedName
        return sDate + ". " + DateUtils2.formatDate(upcommingSchedule.entity.date)
    }

    // Relative time text from AppSettings.dateFormatter for the schedule's timestamp in
    // milliseconds; the date must be non-null.
    fun formatScheduleTime(upcommingSchedule: ScheduleModel): String
    {
        return AppSettings.dateFormatter.formatRelativeTime(
            upcommingSchedule.entity.date!!.time)
    }

    // Picks the earliest non-deleted scheduled row of the logged-in user in this program; the !!
    // throws when there is none.
    fun findNextScheduled(programId: Long): Schedule {
        val schedule = ActiveRecord.selectSingle(
            Schedule::class.java, Query(Schedule::class.java)
                .whereLong("id_user_schedule", Settings.getLoggedUserId())
                .whereInt("status_schedule", ScheduleStatus.scheduled.ordinal)
                .whereBool("is_deleted", false)
                .whereLong("id_program", programId)
                .orderBy("date_schedule").limit(1)
        )

        return schedule!!
    }

    // Moves every pending scheduled row of the program, from firstSchedule's date onward, by the
    // same number of days, so their spacing is kept. dayWarp is DateUtils2.daysBetween(now,
    // firstSchedule date), and each date is shifted by -dayWarp days; with dayWarp 3, every row
    // moves three days earlier.
    fun shiftScheduleDates(programId: Long, firstSchedule: Schedule)
    {
        val now = Calendar.getInstance()
        val mCalendar = Calendar.getInstance()
        mCalendar.time = firstSchedule.date
        val dayWarp: Int = DateUtils2.daysBetween(now, mCalendar)
        if (dayWarp == 0) // the session is on the same day
        {
            return // no need to reschedule
        }
        val schedules =
            ActiveRecord.selectAll(
                Schedule::class.java,
                Query(Schedule::class.java)
                    .whereLong("id_user_schedule", Settings.getLoggedUserId())
                    .whereLong("id_program", programId)
                    .whereInt("status_schedule", ScheduleStatus.scheduled.index)
                    .whereBool("is_deleted", false)
                    .where(
                        "date_schedule",
                        firstSchedule.date,
                        ComparisonOperator.IsGreaterThanOrEqualTo
                    )
                    .orderBy("date_schedule")
            )
        // One calendar is reused for all rows; each pass sets its time to the row's date before
        // adding days.
        mCalendar.clear()

        for (targetSchedule in schedules) {
            mCalendar.time = targetSchedule.date
            mCalendar.add(Calendar.DATE, -dayWarp)
            targetSchedule.date = mCalendar.time
            targetSchedule.modifiedTimestamp = DateUtils2.now()
            targetSchedule.save()
        }
        // One sync request is sent after all rows are saved, not one per row.
        ApiClient(null).execute(ApiSyncRequest(ApiClient.nextRequestId()))
    }

    // When idTarget is positive, the linked row is deleted by type: nutrition, measurement, or for
    // a workout first its reps through WorkoutSessionRepository and then the session. Other types,
    // or an idTarget of 0, leave only the schedule change. The schedule itself is flagged deleted
    // and stamped before the sync request.
    fun deleteSchedule(schedule: Schedule)
    {
        val me = ScheduleModel(schedule)
        if (schedule.idTarget > 0)
        {
            var model: ActiveRecord? = null
            if (me.type == EntryType.nutrition)
            {
                model = ActiveRecord.selectById(Nutrition::class.java, schedule.idTarget)
            }
            else if (me.type == EntryType.measurement)
            {
                model = ActiveRecord.selectById(Measurement::class.java, schedule.idTarget)
            }
            else if (me.type == EntryType.workout)
            {
                WorkoutSessionRepository().deleteRepsForSession(schedule.idTarget)
                model = ActiveRecord.selectById(WorkoutSession::class.java, schedule.idTarget)
            }
            if (model != null) model.delete()
        }

        schedule.isDeleted = true
        schedule.modifiedTimestamp = DateUtils2.now()
        schedule.save()
        ApiClient(null).execute(ApiSyncRequest(ApiClient.nextRequestId()))
    }

    // Completing overwrites the date with the current time, so a completed row shows when it was
    // done rather than when it was planned.
    fun completeSchedule(scheduleId: Long)
    {
        val schedule = ActiveRecord.selectById(Schedule::class.java, scheduleId)
        schedule.modifiedTimestamp = DateUtils2.now()
        schedule.status = ScheduleStatus.completed.index
        schedule.date = Date()
        schedule.save()
        ApiClient(null).execute(ApiSyncRequest(ApiClient.nextRequestId()))
    }

    // Ids of zero or less throw IllegalArgumentException. The new row has program 0, belongs to
    // the logged-in user and starts as scheduled on the given date.
    fun addWorkoutSchedule(idWorkout: Long, newScheduleDate: Date?)
    {
        if (idWorkout <= 0) throw IllegalArgumentException("Wrong id workout")
        val schedule = Schedule()
        schedule.idProgram = 0
        schedule.idUser = Settings.getLoggedUserId()
        schedule.idWorkout = idWorkout
        schedule.date = newScheduleDate
        schedule.status = ScheduleStatus.scheduled.index
        schedule.modifiedTimestamp = DateUtils2.now()
        schedule.save()
        ApiClient(null).execute(ApiSyncRequest(ApiClient.nextRequestId()))
    }

    // Returns the id of the schedule row for this workout, looked up in order: by
    // existingScheduleId; else a scheduled, non-deleted row for this user, workout and program
    // dated today; else the earliest such row on any date; else a new workout-type row. Whichever
    // row results is re-dated to now and saved.
    fun saveWorkoutSchedule(
        existingScheduleId: Long, idProgram: Long,
        idWorkout: Long
    ): Long
    {
        var schedule = ActiveRecord.selectById(Schedule::class.java, existingScheduleId)
        if (schedule == null)
        {
            // Today's range runs from the start to the end of the current day, both inclusive.
            var start = Calendar.getInstance()
            DateUtils2.startOfDay(start)
            var end = Calendar.getInstance()
            DateUtils2.endOfDay(end)
            schedule = ActiveRecord.selectSingle(
                Schedule::class.java,
                Query(Schedule::class.java)
                    .where("date_schedule", start.time, ComparisonOperator.IsGreaterThanOrEqualTo)
                    .where("date_schedule", end.time, ComparisonOperator.IsLessThanOrEqualTo)
                    .whereLong("id_user_schedule", Settings.getLoggedUserId())
                    .whereLong("workout_number_schedule", idWorkout)
                    .whereLong("id_program", idProgram)
                    .whereInt("status_schedule", ScheduleStatus.scheduled.index)
                    .whereBool("is_deleted", false)
                    .orderBy("date_schedule")
                    .limit(1)
            )

        }

        if (schedule == null)
        {
            // This fallback drops the date limits and takes the earliest pending row for the
            // workout, whether it is dated in the past or the future.
            schedule = ActiveRecord.selectSingle(
                Schedule::class.java,
                Query(Schedule::class.java)
                    .whereLong("id_user_schedule", Settings.getLoggedUserId())
                    .whereLong("workout_number_schedule", idWorkout)
                    .whereLong("id_program", idProgram)
                    .whereInt("status_schedule", ScheduleStatus.scheduled.index)
                    .whereBool("is_deleted", false)
                    .orderBy("date_schedule")
                    .limit(1)
            )
        }

        if (schedule == null)
        { // Schedule not found, create new one
            schedule = Schedule()
            schedule.idProgram = idProgram
            schedule.idWorkout = idWorkout
            schedule.idUser = Settings.getLoggedUserId()
            schedule.type = EntryType.workout.index
        }

        schedule.modifiedTimestamp = DateUtils2.now()
        // Only a row that has never been saved gets status scheduled here; an existing row keeps
        // its status.
        if (schedule._id <= 0)
        {
            schedule.status = ScheduleStatus.scheduled.index
        }
        // Every path, whether the row was found or created, ends with its date set to now.
        schedule.date = Date()
        schedule.save()
        return schedule._id
    }
}
