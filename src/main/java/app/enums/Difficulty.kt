/*
 * Difficulty levels as a LevelOption. Every level shares one difficulty icon and gets a translated
 * label, while only the four real levels map to a color token; indexes come from the ordinal.
 */
package app.enums

import app.constants.DrawableResource
import app.constants.NamedDrawable
import app.constants.NamedUiToken
import app.constants.UiToken
import app.i18n.TranslationStore.alt

enum class Difficulty : LevelOption {
	// Same sequence, do not change it!
	none,
	easy,
	normal,
	hard,
	monster;

	override val icon: NamedDrawable get() = DrawableResource.ic_difficulty_24dp

	/**
	 * none reads the any-difficulty key, so it labels the no-filter choice.
	 */
	override fun getLabel(): String = when (this) {
		none -> "wt_difficulty_any".alt
		easy -> "wt_difficulty_easy".alt
		normal -> "wt_difficulty_normal".alt
		hard -> "wt_difficulty_hard".alt
		monster -> "wt_difficulty_monster".alt
		else -> throw IllegalArgumentException()
	}

	/**
	 * none has no color and throws IllegalArgumentException, so callers must not ask it for one.
	 */
	override fun getColor(): NamedUiToken = when (this) {
		easy -> UiToken.difficultyEasy
		normal -> UiToken.difficultyNormal
		hard -> UiToken.difficultyHard
		monster -> UiToken.difficultyMonster
		else -> throw IllegalArgumentException()
	}

	companion object {
		@JvmStatic
		fun fromIndex(value: Int): Difficulty = values()[value]
		/**
		 * Labels are in declaration order, so each label's position equals its fromIndex value.
		 */
		fun labels() = Array(values().size) { values()[it].getLabel() }
	}
}
