/*
 * Workout temperature levels as a LevelOption. Every level shares one temperature icon and gets a
 * translated label, while only the four real levels map to a color token.
 */
package app.enums

import app.constants.DrawableResource
import app.constants.NamedDrawable
import app.constants.NamedUiToken
import app.constants.UiToken
import app.i18n.TranslationStore.alt

enum class Temperature : LevelOption {
	none,
	light,
	moderate, // intermediate
	intense,
	extremly_hard;

	companion object {
		@JvmStatic
		fun fromIndex(i: Int): Temperature {
			// The index is the ordinal, e.g. 3 gives intense, and values outside 0..4 throw.
			return values()[i]
		}

		/**
		 * Labels are in declaration order, so position 0 holds the any label of none.
		 */
		fun labels() = Array(values().size) { values()[it].getLabel() }
	}

	override val icon: NamedDrawable get() = DrawableResource.ic_temp_24dp

	override fun getLabel(): String = when (this) {
		none -> "wt_temp_any".alt
		light -> "wt_temp_light".alt
		moderate -> "wt_temp_moderate".alt
		intense -> "wt_temp_intense".alt
		extremly_hard -> "wt_temp_extremly_hard".alt
		else -> throw IllegalArgumentException()
	}

	/**
	 * none has no color and throws IllegalArgumentException, so callers must not ask it for one.
	 */
	override fun getColor(): NamedUiToken = when (this) {
		light -> UiToken.tempLight
		moderate -> UiToken.tempModerate
		intense -> UiToken.tempIntense
		extremly_hard -> UiToken.tempExtremelyHard
		else -> throw IllegalArgumentException()
	}
}
