package app.enums

import app.i18n.TranslationStore.lookup

/**
 * UnitSystem is basically a boolean - kg/cm or lb/ft
 */

enum class UnitSystem {
	metric,
	imperial;

	/**
	 * Key is "wno_measurement_metric" or "wno_measurement_imperial", built from name.
	 */
	val localizedName get() = lookup("wno_measurement_$name")
}
