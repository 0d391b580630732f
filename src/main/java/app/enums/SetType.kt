/*
 * Set types with ordinal indexes and translated titles and descriptions.
 */
package app.enums

import app.i18n.TranslationStore.alt

enum class SetType {
	fixed_rounds,
	time_based,
	drop,
	;

	companion object {
		@JvmStatic
		fun fromIndex(i: Int): SetType = values()[i]
	}

	/**
	 * These when expressions have no else branch, so a new constant fails to compile until it is
	 * given its text.
	 */
	val description: String
		get() = when (this) {
			fixed_rounds -> "wte_set_type_fixed_rounds_desc".alt
			// time_based reads the max_rounds keys for both its description and its title.
			time_based -> "wte_set_type_max_rounds_desc".alt
			drop -> "wte_set_type_drop_desc".alt
		}

	val title: String
		get() = when (this) {
			fixed_rounds -> "wte_set_type_fixed_rounds".alt
			time_based -> "wte_set_type_max_rounds".alt
			drop -> "wte_set_type_drop".alt
		}

	val index get() = ordinal
}
