/*
 * A count of repeats: both conversions return the value unchanged, and only the symbol is
 * translated.
 */
package app.model2

import app.i18n.TranslationStore

class RepeatUnit : ScalableUnit {
    override val symbol: String
        get() = TranslationStore.lookup("unit_repeats_short")

    override fun convertFromBase(d: Double): Double = d

    override fun convertToBase(d: Double): Double = d
}
