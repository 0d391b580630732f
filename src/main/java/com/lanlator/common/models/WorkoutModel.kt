/*
 * Wraps a workout entity for display. Difficulty, temperature and muscle-part flags are decoded
 * once at construction. Names and descriptions are resolved on each call: translations come first,
 * then the entity's own fields, then generated fallbacks. `getFullName` prefixes the workout name
 * with its program's name, looking the program up in the database when no translated title exists.
 */
package com.lanlator.common.models

import app.enums.Difficulty
import app.enums.Temperature
import app.enums.TargetArea
import app.i18n.TranslationStore
import com.lanlator.common.dal.entities.Program
import com.lanlator.common.dal.entities.Workout
import com.lanlator.queryorm.lib.ActiveRecord
import app.util.EnumUtils
import text.util.StringUtils
import java.util.EnumSet

class WorkoutModel(@JvmField var entity: Workout) : IModel {
    @JvmField var musclePartFlags: EnumSet<TargetArea>
    @JvmField var difficulty: Difficulty
    @JvmField var temp: Temperature

    fun getName () : String? {
        var name: String? = null
        // Fallback order: translated title (only for a positive external id), then the entity
        // name, then, for workouts inside a program, a localized "day" label followed by the day
        // number, e.g. day label plus " 3".
        if (entity.id_external > 0) {
            name = TranslationStore.getWorkoutTitle(entity.id_external.toInt())
        }
        if (StringUtils.isEmpty(name)) {
            name = entity.name
        }
        if (entity.programId > 0 && StringUtils.isEmpty(name)) {
            name = TranslationStore.lookup("st_day") + " " + entity.dayNumber + ""
        }

        return name
    }

    fun getAuthor() : String {
        return if (StringUtils.isEmpty(entity.author))
            TranslationStore.lookup("gp_name")
        else
            entity.author!!
    }

    val nameForEditor: String
        get() = if (entity.isEmpty && StringUtils.isEmpty(entity.name)) {
            TranslationStore.lookup("pr_rest_day")
        } else getName()!!

    fun getFullName() : String? {
        val programId = entity.programId
        // For example, program title "Strength" and workout name "Day 2" give "Strength: Day 2".
        // Without any program name, only the workout name is returned.
        if (programId > 0) {
            var programName : String? = TranslationStore.getProgramTitle(programId);
            if (StringUtils.isEmpty(programName)) {
                // The database lookup runs only when no translated program title exists.
                val program = ActiveRecord.selectByColumnVal(Program::class.java, "external_id_program", entity.programId)
                if (program != null) {
                    programName = program.name
                }
            }
            if (!StringUtils.isEmpty(programName)) {
                return programName + ": " + getName()
            }
        }
        return getName();
    }

    val description: String?
        get() {
            // The translated description comes first, then the entity's own. Newlines become
            // `<br/>`, and an empty result is returned as null.
            var d: String? = TranslationStore.getWorkoutDescription(entity.id_external.toInt())
            if (StringUtils.isEmpty(d)) {
                d = entity.Description
            }
            if (StringUtils.isEmpty(d)) {
                return null
            }
            d = d!!.replace("\n", "<br/>")
            return d
        }

    init {
        difficulty = Difficulty.fromIndex(entity.difficulty)
        temp = Temperature.fromIndex(entity.temp)
        musclePartFlags = EnumUtils.fromFlags(entity.muscle_part_flags, TargetArea::class.java)
    }
}
