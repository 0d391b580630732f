/*
 * Weights use kilograms as the base: pound converts through a KILO_TO_POUND factor, gramm through
 * 1000, and kilogram passes through unchanged. The companion chooses a unit for a value, or a
 * default unit, from Settings.isMetric, and symbol reads a translated label for each entry.
 */
package app.model2

import app.i18n.TranslationStore
import app.config.Settings

enum class WeightUnit : LoadUnit, ValueUnit {
    kilogram,
    pound,
    gramm;

    companion object WeightUnitFactory {
        const val KILO_TO_GRAMM = 1000.0

        @JvmStatic
        fun forValue(size: Double): WeightUnit {
            if (Settings.isMetric) {
                return when {
                    size < 1 && size > 0 -> gramm
                    else -> kilogram
                }
            } else {
                return pound;
            }
        }

        @JvmStatic
        fun defaultUnit() : WeightUnit {
            if (Settings.isMetric) {
                return kilogram
            } else {
                return pound;
            }
        }

        @JvmStatic
        fun gramUnit() : WeightUnit {
            return gramm
        }
    }

    private val KILO_TO_POUND = 2.20462262

    override val symbol: String
        get() {
            if (this == kilogram)
                return TranslationStore.lookup("wno_load_unit_short_kg")
            else if (this == gramm)
                return TranslationStore.lookup("wno_load_unit_short_gramm")
            else
                return TranslationStore.lookup("wno_load_unit_short_pound")
        }

    /**
     * Example: pound with 10.0 kg gives about 22.05; kilogram passes through else.
     */
    override fun convertFromBase(d: Double): Double = when (this) {
            pound -> d * KILO_TO_POUND
            gramm -> d * KILO_TO_GRAMM
            else -> d
    }

    /**
     * Divides by the same factor, so 22.0462262 pounds gives 10.0 kg.
     */
    override fun convertToBase(d: Double): Double = when (this) {
            pound -> d / KILO_TO_POUND
            gramm -> d / KILO_TO_GRAMM
            else -> d
    }

}
