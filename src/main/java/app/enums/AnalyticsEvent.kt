/*
 * Enumerates analytics event kinds, from screen clicks and workout completion to banner and
 * interstitial clicks and displays split into RU and UA variants.
 */
package app.enums

enum class AnalyticsEvent {
	none,
	testStillAlive,

	normsMenuClick,
	offlineAccountClick,
	workoutCompleted,
	trackingYesClicked,
	trackingNoClicked,
	skipClicked,
	signInClicked,
	signUpClicked,
	upgradedFromOfflineUser,

	oneXBannerClickRU,
	oneXBannerClickUA,

	oneXInterstitialClickRU,
	oneXInterstitialClickUA,

	oneXBannerDisplayRU,
	oneXBannerDisplayUA,

	oneXInterstitialDisplayRU,
	oneXInterstitialDisplayUA,

	;

	companion object

	/**
	 * The index is the ordinal, so inserting a constant shifts every later event's index.
	 */
	val index get() = ordinal
}
