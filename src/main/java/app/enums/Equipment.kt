/*
 * Equipment kinds with ordinal indexes and translated names. labels() lists them in declaration
 * order, so a label's position is its index.
 */
package app.enums

import app.i18n.TranslationStore.lookup

enum class Equipment {
	none,
	no_equipment,
	pull_up_bar,
	parallel_bars,
	ez_curl_bar,
	exercise_ball,
	dumbbell,
	kettlebells,
	barbell,
	cable,
	machine,
	medicine_ball,
	foam_roll,
	bands,
	;

	companion object {
		fun fromIndex(i: Int): Equipment = values()[i]
		fun labels() = Array(values().size) { values()[it].localizedName }
	}

	/**
	 * none reads the any-equipment filter key, and every other constant builds its key from its
	 * own name.
	 */
	val localizedName
		get() =
			if (this == none) lookup("wft_filter_equipment_any")
			else lookup("wft_eq_$name")

	fun getIndex() = ordinal
}
