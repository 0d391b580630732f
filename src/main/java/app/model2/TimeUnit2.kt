/*
 * Time values use seconds as the base. Each entry converts seconds into its own unit by
 * multiplying by a SECOND_TO_ factor, and converts back by multiplying by a separate _TO_SECOND
 * factor, so each unit has two constants. forDuration picks the largest unit the duration strictly
 * exceeds, and symbol reads a translated label.
 */
package app.model2

import app.i18n.TranslationStore

enum class TimeUnit2 : ScalableUnit {
    second,
    minute,
    hour,
    day,
    week,
    month,
    year;

    /**
     * second has its own key; the other entries build their key from name.
     */
    override val symbol: String
        get() {
            if (this == second) {
                return TranslationStore.lookup("unit_seconds_local")
            } else {
                return TranslationStore.lookup("wno_load_unit_short_${name}")
            }
        }

    companion object TimeUnitFactory {
        const val MIN_NORM_DURATION = 1
        const val SECOND_TO_MINUTE = 0.0166666667
        const val SECOND_TO_MONTH = 3.81e-07
        const val SECOND_TO_HOUR = 0.000277777778
        const val SECOND_TO_DAY = 1.1574e-05
        const val SECOND_TO_WEEK = 1.653e-06
        const val SECOND_TO_YEAR = 3.2e-08

        const val MINUTE_TO_SECOND = 60.0
        const val HOUR_TO_SECOND = 3600.0
        const val DAY_TO_SECOND = 86400.0
        const val WEEK_TO_SECONDS = 604800.0
        const val MONTH_TO_SECOND = 2.62974383E06
        const val YEAR_TO_SECOND = 3.1536E07

        /**
         * Comparisons are strict: 60.0 gives second, 61.0 gives minute and 7200.0 gives hour,
         * while zero and negative durations give second.
         */
        fun forDuration(seconds : Double): TimeUnit2 {
            return when {
                seconds > YEAR_TO_SECOND -> year
                seconds > MONTH_TO_SECOND -> month
                seconds > WEEK_TO_SECONDS -> week
                seconds > DAY_TO_SECOND -> day
                seconds > HOUR_TO_SECOND -> hour
                seconds > MINUTE_TO_SECOND -> minute
                else -> second
            }
        }
    }

    /**
     * Example: hour with 7200.0 gives 7200 × 0.000277777778, about 2.0; second is the base and
     * passes through else.
     */
    override fun convertFromBase(d: Double): Double = when (this) {
        minute -> d * SECOND_TO_MINUTE
        hour -> d * SECOND_TO_HOUR
        day -> d * SECOND_TO_DAY
        week -> d * SECOND_TO_WEEK
        month -> d * SECOND_TO_MONTH
        year -> d * SECOND_TO_YEAR

        else -> d
    }

    /**
     * Going back multiplies by the forward constant: 2.0 hours becomes 7200.0 seconds.
     */
    override fun convertToBase(d: Double): Double = when (this) {
        minute -> d * MINUTE_TO_SECOND
        hour -> d * HOUR_TO_SECOND
        day -> d * DAY_TO_SECOND
        week -> d * WEEK_TO_SECONDS
        month -> d * MONTH_TO_SECOND
        year -> d * YEAR_TO_SECOND

        else -> d
    }
}
