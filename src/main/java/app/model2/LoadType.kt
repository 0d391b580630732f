/*
 * Describes the kind of load and supplies its default unit, a unit sized to a given value and a
 * translated label. Only weight and distance have units. resistance and incline throw
 * IllegalArgumentException from both unit and unitFor, and supportedTypes lists just the two that
 * work.
 */
package app.model2

import app.i18n.TranslationStore

enum class LoadType {
    none,
    weight,
    distance,
    resistance,
    incline;


    /**
     * none gives null, weight follows Settings.isMetric through defaultUnit, and distance is
     * always meter whatever the setting.
     */
    val unit: LoadUnit?
        get() {
            return when (this) {
                none -> null
                weight -> {
                    WeightUnit.defaultUnit()
                }
                distance -> {
                    LengthUnit.meter
                }
                resistance, incline -> {
                    throw IllegalArgumentException("Unit for this load is not implemented yet")
                }
            }
        }

    /**
     * distance uses a shared quantity key; every other entry builds its key from name.
     */
    val label: String
        get() {
            if (this == distance) {
                return TranslationStore.lookup("st_quantity_distance")
            } else {
                return TranslationStore.lookup("wno_load_type_${name}")
            }
        }

    /**
     * This is the ordinal and fromIndex reverses it, so reordering entries changes both.
     */
    val index: Int
        get() = ordinal

    companion object LoadTypeFactory {
        @JvmStatic
        fun supportedTypes(): Array<LoadType> {
            return arrayOf(weight, distance)
        }

        @JvmStatic
        fun fromIndex(i: Int): LoadType {
            return values()[i]
        }

        @JvmStatic
        fun unitFor(loadType: LoadType?, value: Double): LoadUnit? {
            return when (loadType) {
                weight -> {
                    WeightUnit.forValue(value)
                }
                distance -> {
                    LengthUnit.forSize(value)
                }
                resistance, incline -> {
                    throw IllegalArgumentException("Unit for this load is not implemented yet")
                }
                none, null -> null
            }
        }
    }
}
