/*
 * Exercise mechanics with ordinal indexes, where none reads the any-mechanics filter key and the
 * others an eq_mechanics_ key.
 */
package app.enums

import app.i18n.TranslationStore.lookup

enum class Mechanics {
	none,
	compound,
	isolation;

	companion object {
		fun fromIndex(i: Int): Mechanics = values()[i]
		fun labels() = Array(values().size) { values()[it].localizedName }
	}

	val localizedName
		get() =
			if (this == none) lookup("ex_filter_mechanics_any")
			else lookup("eq_mechanics_${this.name}")

	fun getIndex() = ordinal
}
