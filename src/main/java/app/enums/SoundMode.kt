/*
 * Sound modes with ordinal indexes and names translated from a wtp_sound_ key.
 */
package app.enums

import app.i18n.TranslationStore.lookup

enum class SoundMode {
	off,
	beeps_only,
	full,
	;

	companion object {
		fun fromIndex(i: Int): SoundMode {
			return values()[i]
		}
	}

	val localizedName get() = lookup("wtp_sound_$name")

	fun getIndex() = ordinal
}
