package app.model2

/** A unit a measured value is shown in; stored values are in the family's base unit. */
interface ValueUnit : MeasureUnit {
    fun toDisplay(value: Double): Double = convertFromBase(value)
    fun fromDisplay(value: Double): Double = convertToBase(value)
}
