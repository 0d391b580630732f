/*
 * Lists three kinds of counted quantity (repeats, seconds and meters) and ties each to a measure
 * unit, a scale number and several translated labels. unitFor picks a unit sized to a value, while
 * unitInstance gives a fixed unit that never depends on a value. compatibleUnits lists the types
 * each one allows. Labels come from TranslationStore keys and counted texts from
 * DeclensionFormatter. Entry order matters because fromIndex maps an index back by ordinal.
 */
package app.model2

import app.billing.DeclensionFormatter
import app.enums.CounterLabel
import app.i18n.TranslationStore

enum class UnitType {
    repeat,
    second,
    meter;

    companion object UnitTypeFactory {
        @JvmStatic
        fun fromIndex(index: Int): UnitType {
            return values()[index]
        }

        @JvmStatic
        fun unitFor(unitType: UnitType, value: Double): ScalableUnit? {
            return when (unitType) {
                repeat -> {
                    RepeatUnit()
                }

                meter -> {
                    LengthUnit.forSize(value)
                }

                second -> {
                    TimeUnit2.forDuration(value)
                }
            }
        }
    }

    /**
     * Each list starts with the type itself; repeat and meter also include second, while second
     * includes only itself.
     */
    val compatibleUnits: Array<UnitType>
        get() {
            return when (this) {
                repeat -> {
                    arrayOf(repeat, second)
                }
                meter -> {
                    arrayOf(meter, second)
                }
                second -> {
                    arrayOf(second)
                }
                else -> {
                    throw IllegalArgumentException("Unexpected unit type")
                }
            }
        }


    /**
     * repeat builds a new RepeatUnit on each call, while meter and second return shared enum
     * entries; none of these depend on a value or on Settings.
     */
    val unitInstance: ScalableUnit?
        get() {
            if (this == repeat) {
                return RepeatUnit()
            } else if (this == meter) {
                return LengthUnit.meter
            } else if (this == second) {
                return TimeUnit2.second
            } else
                return null
        }

    /**
     * Fixed numbers per type: second gives 60, meter gives 100 and repeat gives 1.
     */
    val scale: Int
        get() {
            if (this == second) {
                return 60
            } else {
                if (this == repeat) {
                    return 1
                } else {
                    if (this == meter) {
                        return 100
                    } else
                        return 1
                }
            }
        }

    /**
     * This is the compact label; for repeat it uses the same key as RepeatUnit.symbol.
     */
    val shortLabel: String
        get() {
            val unitType = this

            return when (unitType) {
                repeat -> {
                    return TranslationStore.lookup("unit_repeats_short")
                }
                second -> {
                    return TranslationStore.lookup("unit_seconds_local")
                }
                meter -> {
                    return TranslationStore.lookup("unit_meter")
                }
            }
        }

    /**
     * amount is widened to Long and paired with the CounterLabel matching the type; the declared
     * return type allows null.
     */
    fun getQuantityText(amount: Int): String? {
        val unitType = this

        return when (unitType) {
            repeat -> {
                DeclensionFormatter.getDeclension(CounterLabel.Repetitions, amount.toLong(), true)
            }
            second -> {
                DeclensionFormatter.getDeclension(CounterLabel.Seconds, amount.toLong(), true)
            }
            meter -> {
                DeclensionFormatter.getDeclension(CounterLabel.Meters, amount.toLong(), true)
            }
        }

    }

    /**
     * For repeat this shares its key with quantityLabel; second and meter use keys of their own.
     */
    val formLabel: String
        get() {
            val unitType = this

            return when (unitType) {
                repeat -> {
                    return TranslationStore.lookup("st_unit_reps")
                }
                second -> {
                    return TranslationStore.lookup("st_seconds")
                }
                meter -> {
                    return TranslationStore.lookup("st_unit_meters")
                }
            }
        }

    /**
     * second and meter use generic quantity keys, and the distance key is the same one
     * LoadType.label uses.
     */
    val quantityLabel: String
        get() {
            val unitType = this

            return when (unitType) {
                repeat -> {
                    return TranslationStore.lookup("st_unit_reps")
                }
                second -> {
                    return TranslationStore.lookup("st_quantity_time")
                }
                meter -> {
                    return TranslationStore.lookup("st_quantity_distance")
                }
            }
        }
}
