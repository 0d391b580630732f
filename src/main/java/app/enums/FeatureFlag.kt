/*
 * Feature flags identified by position: index is the ordinal, and fromIndex turns an integer back
 * into a flag, giving null when the integer has no flag.
 */
package app.enums

/**
 * Each flag's index is its position in this list, so inserting or removing a constant renumbers
 * every later flag.
 */
enum class FeatureFlag {
	None,
	NormMenuVisibility,
	SvgInNorms,
	NoOfflineUsers,
	WorkoutsAndPrograms,
	WorkoutsV2,
	DisableTranslateMenu,
	FeedMenuVisible,
	UserWorkoutsInvisible,
	WorkoutNormView,
	ProPrices,
	ProgramsWithPrices,
	UserWorkoutsInvisible2,
	RoundedEverywhere,
	SpeechInWorkouts,
	NewYearHat,
	NoMadbarzAuthors,
	WorkoutItemNotBold,
	EmptyTest,
	EmptyTest2,
	WorkoutNormView2,
	TrackingDisabled,
	NewCalendarItems,
	CalendarDayView,
	ProgramImages,
	EnableSessionEdit,
	EnableDonate,
	HideFeed, // hide Social activity
	SaveExerciseCategory, // flag to check unique exercise's category ID | subcategory ID |
	Program239Image,
	Calisthenic,
	ProgramOrder2,
	ProWithPartialContent,
	NormOptions2,
	SmartReps,
	TodaysWorkouts, //  Дневная тренировка/ День 1, ... , день 7
	EmptyTest3,
	CheapYearlySubs,
	ActivityAuth,
	PercentsInSelectLanguage,
	OneXBetAds,
	OneXBetInterstitial,
	PromoMarathon,
	Empty;


	companion object {
		@JvmStatic
		fun fromIndex(id: Int): FeatureFlag? {
			// Out-of-range ids such as -1 or values().size return null instead of throwing, unlike
			// the other fromIndex lookups here.
			if (id < 0 || id >= values().size) return null
			return values()[id]
		}
	}

	val index get() = ordinal
}
