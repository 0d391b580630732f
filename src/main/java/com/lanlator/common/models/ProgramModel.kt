/*
 * Wraps a program entity with display values. The name and temperature are resolved once, at
 * construction. The category, duration, description and image names are recomputed on every read.
 * Text values prefer translations and fall back to the entity's own fields. Image names fall back
 * to a placeholder when remote config does not match the program-specific drawable.
 */
package com.lanlator.common.models

import app.billing.DeclensionFormatter
import app.constants.ResourceType
import app.enums.CounterLabel
import app.enums.Temperature
import app.enums.WorkoutCategory
import app.i18n.TranslationStore
import com.lanlator.common.dal.entities.Program
import app.util.EnumUtils
import text.util.StringUtils
import settings.AppSettings

class ProgramModel(@JvmField var entity: Program) : IModel {


    @JvmField var name : String?
    @JvmField var temp: Temperature? = null

    fun getCategoryString () : String? {

        // With no category flags set, this returns null instead of an empty joined label.
        if (entity.category == 0) {
            return null;
        }

        return WorkoutCategory.joinLabels(EnumUtils.fromFlags(entity.category, WorkoutCategory::class.java));
    }

    val durationString: String?
        get() {

            val days = entity.daysCount
            // Whole weeks are shown as weeks, everything else as days. For example, 14 days gives
            // the week declension for 2, 10 days the day declension for 10, and 0 days the day
            // declension for 0.
            return if (days == 0 || days % 7 != 0) {
                DeclensionFormatter.getDeclension(CounterLabel.Day, days.toLong(), false)
            } else DeclensionFormatter.getDeclension(CounterLabel.Week, (days / 7).toLong(), false)
        }


    val description: String?
        get() {
            // The translated description is tried first, then the entity's own. Newlines become
            // `<br/>` for HTML display.
            var description: String? = TranslationStore.getProgramDescription(entity.idExternal.toInt())
            if (StringUtils.isEmpty(description)) {
                description = entity.description
            }
            if (StringUtils.isEmpty(description)) {
                return null
            }
            description = description!!.replace("\n", "<br/>")
            return description
        }

    val imgResName: String
        get() {
            var k = "program_" + entity.idExternal
            // For example, `program_42` is kept only when remote config matches it as a drawable;
            // otherwise the placeholder name is returned.
            if (!AppSettings.remoteConfig.matches(k, ResourceType.drawable)) {
                k = "program_placeholder2"
            }
            return k
        }

    val imgMinResName: String
        get() {
            var k = "program_" + entity.idExternal + "_min"
            if (!AppSettings.remoteConfig.matches(k, ResourceType.drawable)) {
                k = "program_placeholder2_min"
            }
            return k
        }



    init {
        // The name is resolved once here, so later changes to the entity do not update it.
        var programNameTemp: String? = TranslationStore.getProgramTitle(entity.idExternal)
        if (StringUtils.isEmpty(programNameTemp)) {
            programNameTemp = entity.name
        }

        name = programNameTemp;

        temp = Temperature.fromIndex(entity.temp)
    }
}
