/*
 * Names what a load value measures and maps it to a display unit: the short length scale for
 * distance, the weight rules for weight, and a fixed percent unit for percent.
 */
package app.model2

enum class LoadMetric {
    distance,
    weight,
    percent;

    /**
     * index is the ordinal and fromIndex reverses it, so reordering entries changes the mapping;
     * an out-of-range index throws from the array access.
     */
    val index: Int
        get() = ordinal

    companion object LoadMetricFactory {
        fun fromIndex(i: Int): LoadMetric {
            return values()[i]
        }

        /**
         * A null metric reaches else and throws NotImplementedError.
         */
        fun unitFor(loadMetric: LoadMetric?, value: Double): ValueUnit {
            return when (loadMetric) {
                weight -> {
                    WeightUnit.forValue(value)
                }

                distance -> {
                    LengthUnit.forShortSize(value)
                }

                percent -> {
                    PercentUnit()
                }

                else -> throw NotImplementedError()
            }
        }
    }
}
