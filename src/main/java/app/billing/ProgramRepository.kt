/*
 * Creates, deletes and reads training programs and the schedule rows tied to them. Programs are
 * linked to their workouts and schedules by external program id, and deleting a program first
 * removes each of its workouts through WorkoutRepository. Reads use the query builder or raw SQL,
 * and the logged-in user id from Settings scopes most schedule and settings lookups. Changes to
 * schedules, and to programs owned by the logged-in user, are soft deletes: they set a deleted
 * flag and refresh a timestamp before saving.
 */
package app.billing

import com.lanlator.common.dal.entities.Program
import com.lanlator.common.dal.entities.ProgramSettings
import com.lanlator.common.dal.entities.Schedule
import com.lanlator.common.dal.entities.User
import com.lanlator.common.dal.entities.Workout
import com.lanlator.common.models.ProgramModel
import com.lanlator.common.models.ScheduleModel
import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.ComparisonOperator
import com.lanlator.queryorm.lib.Query
import com.lanlator.queryorm.lib.QueryBuilder
import app.config.Settings
import app.enums.ScheduleStatus
import app.enums.Temperature
import app.model.ScheduleEntry
import text.util.StringUtils
import dates.DateUtils2
import java.util.ArrayList
import java.util.Date

class ProgramRepository {
    companion object

    /**
     * Workouts are found by program_id_workout, which holds the program's external id, and each is
     * removed through WorkoutRepository.deleteWorkout.
     */
    private fun deleteWorkoutsOfProgram(programId: Long) {
        val localWorkouts = ActiveRecord.selectAllByColumnVal(Workout::class.java, "program_id_workout", programId)
        for (w in localWorkouts) {
            WorkoutRepository.deleteWorkout(w)
        }
    }

    /**
     * The new program belongs to the current user from UserSession, which must be non-null or the
     * !! throws. It starts with one day, and after saving, a workout for day 1 is fetched or
     * created for it.
     */
    fun createProgram(idExternal: Long, name: String?, description: String?) {
        val program = Program()
        program.name = name
        program.description = description
        program.idExternal = idExternal
        program.temp = Temperature.none.ordinal
        val user = UserSession.getCurrentUser()
        program.userExternalId = user!!.ExternalId
        program.deviceTime = DateUtils2.now()
        program.daysCount = 1
        program.save()
        WorkoutRepository.getOrCreateProgramWorkout(program.idExternal, 1)
    }

    /**
     * Workouts are deleted first. Ownership is then checked through the local User row with the
     * program's userExternalId. When no such user exists, the program row is deleted outright.
     * When it is the logged-in user, the program is only flagged deleted and stamped with the
     * device time. Any other owner raises IllegalArgumentException.
     */
    fun deleteProgram(entity: Program) {
        deleteWorkoutsOfProgram(entity.idExternal)
        val user = ActiveRecord.selectSingle(
            User::class.java,
            Query(User::class.java).whereLong("external_id_candidat", entity.userExternalId)
        )
        if (user == null) {
            entity.delete()
        } else {
            val registeredUser = ActiveRecord.selectById(User::class.java, Settings.getLoggedUserId())
            if (user.ExternalId != registeredUser.ExternalId) {
                throw IllegalArgumentException("Can not delete other user workout")
            } else {
                entity.IsDeleted = true
                entity.deviceTime = DateUtils2.now()
                entity.save()
            }
        }
    }

    /**
     * User programs (is_build_in = 0) are always returned, and built-in ones only when every added
     * condition holds. With value and hasProgram both true the built-in filter is p.is_build_in =
     * 1 AND p.is_save = 1 AND p.is_pro_program = 0; with both false it is just p.is_build_in = 1.
     */
    fun loadBuildInPrograms(
        value: Boolean,
        hasProgram: Boolean
    ): List<com.lanlator.common.models.ProgramModel> {
        var where = ArrayList<String>()
        where.add(" p.is_build_in = 1")
        if (value) {
            where.add(" p.is_save = 1")
        }

        if (hasProgram) {
            where.add(" p.is_pro_program = 0")
        }



        val strings = StringUtils.join(" AND ", *where.toTypedArray())

        // Deleted programs are excluded. Sorting is by user_external_id, then order_col, then
        // external_id_program, all descending.
        val query = "Select p.* from program p " +
                " WHERE p.is_deleted = 0 " +
                " AND (is_build_in = 0 OR ( " + strings + " )) " +
                " ORDER BY p.user_external_id DESC, p.order_col DESC, p.external_id_program DESC"

        val programs = (QueryBuilder().rawQuery(Program::class.java, query)).list(true)

        val result = ArrayList<ProgramModel>()
        for (p in programs) {
            result.add(ProgramModel(p))
        }

        return result
    }

    /**
     * Returns null when no program has that external id. Otherwise the entry carries the program
     * and, while the user still has a scheduled session in it, that session together with progress
     * and a time title.
     */
    fun loadProgramDetails(idProgram: Long, idUser: Long): ScheduleEntry? {
        val tag = ScheduleEntry()

        val dbProg = ActiveRecord.selectSingle(Program::class.java, Query(Program::class.java).whereLong("external_id_program", idProgram).build())
        if (dbProg == null) {
            return null
        }

        tag.program = ProgramModel(dbProg)


        val allProgSchedules = ActiveRecord.selectAll(
            Schedule::class.java, Query(Schedule::class.java)
                .whereLong("id_user_schedule", idUser)
                .whereLong("id_program", idProgram)
                .whereBool("is_deleted", false)
                .orderBy("date_schedule")
        )
        var firstScheduledDate: Date? = null
        var completedDays = 0
        // Rows arrive in date order, so the first scheduled row met is the earliest one. Completed
        // rows are counted wherever they fall, and rows with any other status count only toward
        // the total.
        for (a in allProgSchedules) {
            if (a.status == ScheduleStatus.completed.index) {
                completedDays++
            } else if (firstScheduledDate == null && a.status == ScheduleStatus.scheduled.index) {
                firstScheduledDate = a.date
                tag.schedule = ScheduleModel(a)
            }
        }

        // Completed rows are divided by all non-deleted rows for this user and program using
        // integer math: 3 of 4 gives 75, and 1 of 3 gives 33. The list cannot be empty here
        // because a scheduled row was found. With no scheduled row, position and title keep their
        // ScheduleEntry defaults.
        if (tag.schedule != null) {
            // share of completed sessions in percent
            tag.position = completedDays * 100 / allProgSchedules.size
            tag.title = ScheduleRepository().formatScheduleTime(tag.schedule!!)
        }





        return tag
    }

    /**
     * When no row exists for this program and the logged-in user, a new settings object with all
     * four notification options on is returned without being saved; it is stored only if a caller
     * saves it.
     */
    fun loadProgramSettings(idProgram: Long): ProgramSettings {
        val idUser = Settings.getLoggedUserId()
        val programSettings = ActiveRecord.selectSingle(
            ProgramSettings::class.java,
            Query(ProgramSettings::class.java).whereLong("id_program", idProgram).whereLong("id_user", idUser)
        )

        if (programSettings == null) {
            val settings = ProgramSettings()
            settings.idProgram = idProgram
            settings.idUser = idUser
            settings.notifyExact = true
            settings.notify15min = true
            settings.notifyOneHour = true
            settings.notifyOneDay = true
            return settings
        } else {
            return programSettings
        }
    }

    /**
     * Workouts of the program come back ordered by day number.
     */
    fun loadProgramWorkouts(programId: Long): List<Workout> {
        val workouts = ActiveRecord.selectAll(
            Workout::class.java,
            Query(Workout::class.java)
                .whereLong("program_id_workout", programId)
                .orderBy("day_number_workout")
        )
        return workouts
    }

    /**
     * True when at least one non-deleted scheduled session of the logged-in user for this program
     * is dated now or later; scheduled sessions in the past do not count.
     */
    fun hasScheduledSessions(idProgram: Long): Boolean {
        return ActiveRecord.selectSingle(
            Schedule::class.java,
            Query(Schedule::class.java).whereLong("id_program", idProgram)
                .whereInt("status_schedule", ScheduleStatus.scheduled.index)
                .whereLong("id_user_schedule", Settings.getLoggedUserId())
                .where("date_schedule", Date(), ComparisonOperator.IsGreaterThanOrEqualTo)
                .whereBool("is_deleted", false)
        ) != null
    }

    /**
     * Every row whose status is neither completed nor skipped is flagged deleted and restamped,
     * while completed and skipped rows are left as they are. The query has no is_deleted filter,
     * so rows that are already deleted match and are restamped too.
     */
    fun markPendingSchedulesDeleted(idProgram: Long, idUser: Long) {
        val schedules = ActiveRecord.selectAll(
            Schedule::class.java,
            Query(Schedule::class.java).whereLong("id_user_schedule", idUser)
                .whereLong("id_program", idProgram)
                .where("status_schedule", ScheduleStatus.completed.index, ComparisonOperator.IsNotEqualTo)
                .where("status_schedule", ScheduleStatus.skipped.index, ComparisonOperator.IsNotEqualTo)
        )

        for (schedule in schedules) {
            schedule.modifiedTimestamp = DateUtils2.now()
            schedule.isDeleted = true
            schedule.save()
        }
    }
}
