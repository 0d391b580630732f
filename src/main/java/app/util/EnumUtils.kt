package app.util

import app.enums.MuscleGroup
import app.enums.WorkoutCategory
import app.platform.ResourceHelper
import app.constants.ResourceType
import java.util.EnumSet

/** Enum sets stored as bit masks: bit n stands for the constant of ordinal n. */
object EnumUtils {
    @JvmStatic
    fun <E : Enum<E>> fromFlags(mask: Int, type: Class<E>): EnumSet<E> {
        val set = EnumSet.noneOf(type)
        for (e in type.enumConstants!!) if (mask and (1 shl e.ordinal) != 0) set.add(e)
        return set
    }

    @JvmStatic
    fun toBitmask(value: Enum<*>): Int = 1 shl value.ordinal

    /** The drawable named like the filter label of the value (0 when there is none). */
    @JvmStatic
    fun iconOf(value: Enum<*>): Int {
        val name = when (value) {
            is WorkoutCategory -> "wft_cat_" + value.name.lowercase()
            is MuscleGroup -> "wft_muscle_" + value.name.lowercase()
            else -> return 0
        }
        return ResourceHelper.getResourceId(name, ResourceType.drawable)
    }
}
