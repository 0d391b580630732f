/*
 * Converts values between a base quantity and this unit, with a display symbol.
 */
package app.model2

interface MeasureUnit {
    val symbol: String

    fun convertFromBase(value : Double) : Double
    fun convertToBase(value : Double) : Double
}
