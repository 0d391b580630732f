/*
 * Lengths are held in meters as the base unit. Each entry converts a meter value into its own unit
 * by multiplying by a METER_TO_ factor, and converts back by dividing by the same factor, so both
 * directions share one constant. The companion picks a display unit for a meter value, choosing
 * the metric or imperial scale from Settings.isMetric. The symbol is a translated short label
 * keyed by the entry name.
 */
package app.model2

import app.i18n.TranslationStore
import app.config.Settings

enum class LengthUnit : LoadUnit, ScalableUnit, ValueUnit {
    centimeter,
    meter,
    kilometer,
    inch,
    foot,
    yard,
    mile;

    /**
     * The key is built from name, so renaming an entry changes which translation is looked up.
     */
    override val symbol: String
        get() = TranslationStore.lookup("wno_load_unit_short_${name}")

    /**
     * meter falls to else and returns d unchanged because it is the base; for example, centimeter
     * turns 2.5 m into 250.0.
     */
    override fun convertFromBase(d: Double): Double = when (this) {
        centimeter -> d * METER_TO_CENTIMETRE
        kilometer -> d * METER_TO_KILOMETER
        inch -> d * METER_TO_INCH
        foot -> d * METER_TO_FEET
        yard -> d * METER_TO_YARD
        mile -> d * METER_TO_MILE

        else -> d
    }

    /**
     * This undoes convertFromBase by dividing by the same factor, so a value converted out and
     * back returns to its start apart from floating-point rounding.
     */
    override fun convertToBase(d: Double): Double = when (this) {
        centimeter -> d / METER_TO_CENTIMETRE
        kilometer -> d / METER_TO_KILOMETER
        inch -> d / METER_TO_INCH
        foot -> d / METER_TO_FEET
        yard -> d / METER_TO_YARD
        mile -> d / METER_TO_MILE

        else -> d
    }

    companion object LengthUnitFactory {
        const val METER_TO_CENTIMETRE = 100.0
        const val METER_TO_KILOMETER = 0.001
        const val METER_TO_INCH = 39.3700787
        const val METER_TO_FEET = 3.2808399
        const val METER_TO_YARD = 1.0936133
        const val METER_TO_MILE = 0.000621371192

        const val CENTIMETRE_TO_METER = 0.01
        const val KILOMETER_TO_METER = 1000.0
        const val INCH_TO_METER = 0.02547
        const val FEET_TO_METER = 0.3048
        const val YARD_TO_METER = 0.9144
        const val MILE_TO_METER = 1609.344

        /**
         * Thresholds compare a size in meters. In metric, 0.5 gives centimeter, 250 gives meter
         * and 1000 gives kilometer. In imperial, 0.5 is at least 0.3048 and below 0.9144, so it
         * gives foot. Negative sizes fall into the smallest unit.
         */
        fun forSize(size: Double): LengthUnit {
            return if (Settings.isMetric) {
                when {
                    size < 1 -> centimeter                //less then 1 meter
                    size < 1000 -> meter              //less then 1 kilometer
                    else -> kilometer
                }
            } else {
                when {
                    size < FEET_TO_METER -> inch                //less then 1 foot
                    size < YARD_TO_METER -> foot                //less then 1 yard
                    size < MILE_TO_METER -> yard                //less then 1 mile
                    else -> mile
                }
            }
        }

        /**
         * Works like forSize but stops at meter or foot, so 5000.0 still gives meter in metric.
         */
        fun forShortSize(size: Double): LengthUnit {
            if (Settings.isMetric) {
                return when {
                    size < 1 -> centimeter
                    else -> meter
                }
            } else {
                return when {
                    size < FEET_TO_METER -> inch
                    else -> foot
                }
            }
        }
    }
}
