/*
 * Gym setup choices with ordinal indexes. Names use the same keys as Equipment, so none and
 * no_equipment show identical text in both enums.
 */
package app.enums

import app.i18n.TranslationStore.lookup

enum class GymEquipment {
	none,
	no_equipment,
	home_gym,
	full_gym;

	companion object {
		fun fromIndex(i: Int): GymEquipment {
			return values()[i]
		}

		fun labels(): Array<String> {
			return Array(values().size) {
				values()[it].localizedName
			}
		}
	}

	val localizedName
		get() =
			if (this == none) lookup("wft_filter_equipment_any")
			else lookup("wft_eq_$name")

	fun getIndex() = ordinal
}
