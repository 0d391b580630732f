/*
 * Lists twenty muscle groups. Each one looks up a translated name using a key built from its
 * constant name, and a set of them can be joined into one lowercase display string.
 */
package app.enums

import app.i18n.TranslationStore
import java.util.EnumSet
import java.util.Locale

enum class MuscleGroup {
    biceps,
    triceps,
    forearms,
    butt,
    chest,
    shoulders,
    neck,
    upperAbs,
    rectusAbdominis,
    loverAbs,
    obliques,
    traps,
    latsBack,
    middleBack,
    lowerBack,
    adductors,
    abductors,
    hamstrings,
    quads,
    calves;


    val localizedName: String
        get() {
            return TranslationStore.lookup("wft_muscle_${name}")
        }


    companion object {

        /**
         * Equals 2^20 - 1, one bit for each of the 20 constants. Unlike TargetArea.allMask it is a
         * fixed literal, so it must be edited by hand if constants are added.
         */
        val allMask get() = 1048575


        /**
         * Names follow EnumSet iteration order, which is ordinal order, so {chest, biceps} gives
         * "biceps, chest" in translated form. An empty set gives the "st_not_set" text, and the
         * whole result is lowercased in the default locale.
         */
        fun toDisplayString(set: EnumSet<MuscleGroup>) = buildString {
            if (set.size > 0) {
                set.forEachIndexed { i, item ->
                    append(item.localizedName)
                    if (i != set.size - 1)
                        append(", ")
                }
            } else append(TranslationStore.lookup("st_not_set"))
        }.lowercase(Locale.getDefault())
    }
}
