/*
 * Shows a percentage with an untranslated "%" symbol; both conversions return the value unchanged.
 */
package app.model2

class PercentUnit : ValueUnit {
    override val symbol: String
        get() {return "%"}

    override fun convertFromBase(value: Double): Double { return value }

    override fun convertToBase(value: Double): Double { return value }

}
