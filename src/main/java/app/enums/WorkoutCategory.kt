/*
 * Workout categories with translated names that fall back to the raw constant name when the lookup
 * comes back empty. joinLabels turns a set of categories into one line of display text.
 */
package app.enums

import app.i18n.TranslationStore.lookup
import text.util.StringUtils
import java.util.EnumSet

enum class WorkoutCategory {
	WeightLoss,
	IncreaseStrenght,
	BodyCorrection,
	MuscleTone,
	MassGain,
	street_workout,
	CrossFit,
	Yoga,
	Dance,
	Kickboxing,
	Pilatess,
	AtTheGym,
	RockClimbing,
	Biking,
	Walking,
	Running,
	no_equipment,
	beginner,
	FullBody,
	Stretching,
	WarmUp,
	ColDown,
	bodyweight,
	FitnessTests,
	IntervalTimers,
	Balance,
	cardio,
	OlympicWeightlifting,
	Plyometrics,
	Powerlifting,
	Strongman;

	// falls back to the constant's name when no translation is found
	val localizedName get() = lookup("wft_cat_$name").run { if (StringUtils.isEmpty(this)) name else this }

	companion object {
		/**
		 * EnumSet iterates in declaration order, so {Yoga, WeightLoss} becomes the WeightLoss
		 * name, a comma, then Yoga; an empty set gives the not-set text.
		 */
		fun joinLabels(items: EnumSet<WorkoutCategory>): String {
			var txt = StringBuilder()
			if (items.size > 0) {
				for ((index, item) in items.withIndex()) {
					txt.append(item.localizedName)
					// The separator goes after every item except the last.
					if (index != items.size - 1) txt.append(", ")
				}
			} else {
				txt.append(lookup("st_not_set"))
			}
			return txt.toString()
		}
	}
}
