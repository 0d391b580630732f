/*
 * Wraps an Exercise entity with display data: a cached icon, a cached localized name, an HTML
 * description built from the entity's attribute codes, and its unit type. The icon and the name
 * are resolved on first read and kept once non-null. The description is rebuilt on every call, and
 * models sort by the entity's _id.
 */
package com.lanlator.common.models

import com.lanlator.common.dal.entities.Exercise
import app.util.EnumUtils
import text.util.StringUtils
import app.enums.Equipment
import app.enums.ExperienceLevel
import app.enums.Mechanics
import app.enums.MuscleGroup
import app.enums.WorkoutCategory
import app.model2.UnitType
import settings.AppSettings
import app.i18n.SvgNames
import app.i18n.TranslationStore
import java.util.Locale

open class ExerciseModel : IModel, Comparable<ExerciseModel> {
    @JvmField
    var entity: Exercise
    var _name: String? = null
    //region exercise
    // loaded lazily; a failed load is retried on the next call
    var drawable: Any? = null
        get() {
            if (field == null) {
                // The icon key comes from id_external, and the dark-theme flag is read at load
                // time; once cached, the icon stays even if the theme changes.
                val drawable = AppSettings.drawableLoader
                    .getValue(SvgNames.svgNormKey(entity.id_external), AppSettings.theme.isDarkTheme())
                if (drawable != null)
                    field = drawable
            }
            return field
        }
        private set

    constructor(exercise: Exercise) {
        entity = exercise
    }

    /**
     * A name given here pre-fills the cache, so the name getter skips the translation lookup.
     */
    constructor(exercise: Exercise, name: String?) {
        entity = exercise
        this._name = name
    }

    /**
     * Builds one line of the form "<b>Label:</b> value" ending in a newline, with the label
     * translated.
     */
    private fun addPreDescLine(lable: String, value: String): String {
        return "<b>" + TranslationStore.lookup(lable) + ":</b> " + value + "\n"
    }

    fun getDescription(): String? {
        //generate description from attributes
        var ret = ""
        // Each attribute is added only when its code is above zero. Muscles and category are
        // decoded as flags, while equipment, mechanics and level are single indexes.
        if (entity.mainMuscle > 0)
            ret += addPreDescLine("wft_main_muscle", MuscleGroup.toDisplayString(EnumUtils.fromFlags(entity.mainMuscle, MuscleGroup::class.java)))
        if (entity.otherMuscles > 0)
            ret += addPreDescLine("wft_other_muscles", MuscleGroup.toDisplayString(EnumUtils.fromFlags(entity.otherMuscles, MuscleGroup::class.java)))
        if (entity.equipment > 0)
            ret += addPreDescLine(
                "wft_equipment_title",
                Equipment.fromIndex(entity.equipment).localizedName.lowercase(Locale.getDefault())
            )
        if (entity.mechanicsType > 0)
            ret += addPreDescLine(
                "ex_mechanics_type",
                Mechanics.fromIndex(entity.mechanicsType).localizedName.lowercase(Locale.getDefault())
            )
        if (entity.level > 0)
            ret += addPreDescLine(
                "ex_fitness_level",
                ExperienceLevel.fromIndex(entity.level).localizedName.lowercase(Locale.getDefault())
            )
        if (entity.category > 0)
            ret += addPreDescLine("wft_category_title", WorkoutCategory.joinLabels(EnumUtils.fromFlags(entity.category, WorkoutCategory::class.java)))
        //add description if exists
        if (!StringUtils.isNullOrEmpty(entity.description))
            // For a single-line description "X" the trimmed block is "\nX", so a blank line
            // separates it from the attribute lines.
            ret += ("\n" +
                    "     \n" +
                    "     " + entity.description + "\n" +
                    "     ").trimIndent()
        if (StringUtils.isNullOrEmpty(ret))
            return null
        // For example, one muscle line plus "X" gives "<b>Label:</b> muscle<br/><br/>X".
        return ret.replace("\n", "<br/>").trim { it <= ' ' }
    }

    fun getDescriptionForEditing(): String? {
        var ret = ""
        //add description if exists
        if (!StringUtils.isNullOrEmpty(entity.description))
            ret += ("\n" +
                    "     \n" +
                    "     " + entity.description + "\n" +
                    "     ").trimIndent()
        if (StringUtils.isNullOrEmpty(ret))
            return null
        // Trim does not remove a leading <br/>, so a description "X" gives "<br/>X".
        return ret.replace("\n", "<br/>").trim { it <= ' ' }
    }

    //endregion
    val name: String?
        get() {
            // If the translation is empty and entity.name is null, _name stays null and the lookup
            // repeats on the next read.
            if (_name == null) {
                _name = TranslationStore.getNormTitle(entity.id_external.toInt())
                if (StringUtils.isNullOrEmpty(_name))
                    _name = entity.name
            }
            return _name
        }

    val unitType: UnitType
        get() = UnitType.fromIndex(entity.unit_type)

    override fun compareTo(o: ExerciseModel): Int {
        // Orders by entity._id ascending, using the sign of the id difference narrowed to Int.
        return (entity._id - o.entity._id).toInt()
    }
}
