/*
 * Decides whether ads may be shown, builds partner ad URLs for the banner and interstitial
 * placements, and forwards ad events both to the A/B test registry and to the analytics counter.
 * Both URL builders and trackEvent use the same test-device rule: a debug build, or a signed-in
 * user whose external id is in the fixed tester list. canShowAds and isUaUser sit on the companion
 * and are static, while the other methods need an instance.
 */
package app.billing

import app.config.Settings
import settings.AppSettings
import app.enums.AnalyticsEvent
import app.enums.FeatureFlag
import app.net.url.ServerUrls

class AbTestAnalytics {

    companion object {
        /**
         * External ids counted as testers; isTester scans this array one entry at a time.
         */
        private val testerExternalIds = longArrayOf(1, 2, 7)

        @JvmStatic
        fun canShowAds(): Boolean {
            // All three conditions must hold: ads enabled in app info, the stored consent flag
            // true (false when unset), and the current user not pro.
            return AppSettings.appInfo.adsEnabled
                    && Settings.getBoolean2("consent_can_show_ads", false)
                    && !PurchaseCache.isCurrentUserPro()
        }

        @JvmStatic
        fun isUaUser(): Boolean {
            return Settings.getCountry() == "ua"
        }
    }

    private fun isTester(): Boolean {
        // With no signed-in user, the user is never a tester.
        val externalId = UserSession.getCurrentUser() ?: return false
        val userExternalId = externalId.ExternalId
        for (id in testerExternalIds) {
            if (id == userExternalId) return true
        }
        return false
    }

    /**
     * URL РЕКЛАМНОГО БАННЕРА
     */
    fun buildBannerUrl(): String {
        val testDevice = AppSettings.appInfo.isDebug || isTester()
        // Only country "ua" gets the "ua" locale; every other country, including an unset one,
        // falls back to "ru".
        val locale = if (isUaUser()) "ua" else "ru"
        return ServerUrls.partnerAdUrl("b", locale, AppSettings.appInfo.defaultUserType.name, testDevice)
    }

    /**
     * URL РЕКЛАМНОГО ИНТЕРСТИТИАЛ
     */
    fun buildInterstitialUrl(): String {
        val testDevice = AppSettings.appInfo.isDebug || isTester()
        val locale = if (isUaUser()) "ua" else "ru"
        return ServerUrls.partnerAdUrl("i", locale, AppSettings.appInfo.defaultUserType.name, testDevice)
    }

    /**
     * ТРЕКИНГ СОБЫТИЙ
     */
    fun trackEvent(test: FeatureFlag?, abTestEventType: AnalyticsEvent) {
        // On the default domain, events from debug builds and testers are dropped before anything
        // is logged; on other domains they are still recorded.
        if (Settings.isDefaultDomain && (AppSettings.appInfo.isDebug || isTester())) return
        AbTestRegistry.logTestEvent(test!!, abTestEventType)

        val p = HashMap<String, String>()
        p["Name"] = abTestEventType.name
        p["Client"] = AppSettings.appInfo.defaultUserType.name

        // Events from a non-default domain go to a separate test counter key, so they stay apart
        // from production counts.
        val countersKey = if (Settings.isDefaultDomain) "OneXAdEvent" else "OneXAdEventTest"
        AppSettings.analytics.logEventWithParams(countersKey, p)
    }

}
