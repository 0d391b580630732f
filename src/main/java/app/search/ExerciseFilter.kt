/*
 * Holds optional exercise search criteria, a free-text query and a paging offset, and turns them
 * into a display title and integer icon codes. buildTitle collects the localized name of each
 * criterion that is set, in a fixed order, and appends them to a translated base title. Each icon
 * method maps one criterion to a number and returns 0 when that criterion is unset.
 */
package app.search

import app.enums.Equipment
import app.enums.ExperienceLevel
import app.enums.Mechanics
import app.enums.MuscleGroup
import app.enums.WorkoutCategory
import app.i18n.TranslationStore
import app.util.EnumUtils
import text.util.StringUtils
import java.util.ArrayList
import java.util.Locale

/**
 * Чистый holder поиска упражнений — без зависимостей от Android Context.
 */
class ExerciseFilter {

    var category: WorkoutCategory? = null
    var muscle: MuscleGroup? = null
    var difficulty: ExperienceLevel? = null
    var equipment: Equipment? = null
    var exerciseType: Mechanics? = null
    @JvmField var query: String? = null
    @JvmField var offset: Int = 0

    fun buildTitle(): String {
        val details = ArrayList<String>()
        muscle?.let { details.add(it.localizedName.lowercase(Locale.getDefault())) }
        // Only category keeps its original case; the none values of mechanics, equipment and
        // difficulty are skipped and add nothing to the title.
        category?.let { details.add(it.localizedName) }
        exerciseType?.let { if (it != Mechanics.none) details.add(it.localizedName.lowercase(Locale.getDefault())) }
        equipment?.let { if (it != Equipment.none) details.add(it.localizedName.lowercase(Locale.getDefault())) }
        difficulty?.let { if (it != ExperienceLevel.none) details.add(it.localizedName.lowercase(Locale.getDefault())) }

        // For example, with muscle and equipment set, the result is the base title, a colon, and
        // the two lowercased names joined by ", ".
        return if (details.size > 0) {
            TranslationStore.lookup("rt_sp_title") + ": " + StringUtils.join(", ", *details.toTypedArray())
        } else TranslationStore.lookup("rt_sp_title")
    }

    fun categoryIcon(): Int = category?.let { EnumUtils.toBitmask(it) } ?: 0
    fun difficultyIcon(): Int = difficulty?.index ?: 0
    fun equipmentIcon(): Int = equipment?.getIndex() ?: 0
    fun typeIcon(): Int = exerciseType?.getIndex() ?: 0
    fun muscleIcon(): Int = muscle?.let { EnumUtils.toBitmask(it) } ?: 0
}
