/*
 * Experience levels with ordinal indexes and translated names, where none reads the any-level
 * filter key.
 */
package app.enums

import app.i18n.TranslationStore.lookup

enum class ExperienceLevel {
	none,
	beginner,
	intermediate,
	expert;

	companion object {
		fun fromIndex(i: Int): ExperienceLevel = values()[i]

		/**
		 * Label positions match fromIndex values.
		 */
		fun labels() = Array(values().size) { values()[it].localizedName }
	}

	val localizedName
		get() =
			if (this == none) lookup("ex_filter_level_any")
			else lookup("ex_fl_$name")

	val index get() = ordinal
}
