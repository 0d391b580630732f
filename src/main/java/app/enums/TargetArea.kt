/*
 * Lists eight body areas with translated names, a bitmask covering all of them, and a helper that
 * joins a set of them into a lowercase, comma-separated display string.
 */
package app.enums

import app.i18n.TranslationStore
import java.util.EnumSet
import java.util.Locale

enum class TargetArea {
    abs,
    arms,
    back,
    butt,
    chest,
    legs,
    shoulders,
    neck;


    val localizedName: String
        get() {
            // Uses the same "wft_muscle_" prefix as MuscleGroup, so butt, chest, shoulders and
            // neck share translation keys with it.
            return TranslationStore.lookup("wft_muscle_${name}")
        }


    companion object {

        /**
         * Computed from the constant count: 8 constants give (1 shl 8) - 1 = 255.
         */
        val allMask get() = (1 shl values().size) - 1

        @JvmStatic
        fun toDisplayString(set: EnumSet<TargetArea>) = buildString {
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
