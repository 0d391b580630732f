/*
 * Chooses and shows the footer ad for a screen and starts interstitial loads. A banner call finds
 * the container and image views under the given parent or the activity. AbTestAnalytics.canShowAds
 * then decides whether anything is shown. When ads are allowed, the OneXBetAds flag picks either a
 * clickable image banner with region-tracked analytics or an AdMob adaptive banner sized to the
 * screen width. Interstitials pass the same gate plus the OneXBetInterstitial flag and report
 * through the caller's load callback.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.briravio.streetworkoutrankmanager.MyApplication;
import com.nau.streetworkoutrankmanager.R;

import app.billing.AbTestAnalytics;
import app.billing.AbTestRegistry;
import app.constants.AdUnitKey;
import app.enums.AnalyticsEvent;
import app.enums.FeatureFlag;
import settings.AppSettings;

public class AdManager {

    /**
     * Returns the network online state from AppSettings, boxed as a Boolean;
     * ImageLoader.downloadBitmap uses it as its connectivity check.
     */
    @Deprecated
    public static Boolean areAdsEnabled() {
        return AppSettings.network.isOnline();
    }

    /**
     * Looks up both banner slots under parentView when one is given, so inflated layouts can pass
     * their own root, and otherwise under the activity. A null activity makes this a no-op even
     * when parentView is set.
     */
    public static void hideAdViews(Activity activity, View parentView) {
        if(activity == null) return;
        LinearLayout adView = null;
        ImageView onexView = null;

        if(parentView != null) {
            adView = parentView.findViewById(R.id.adContainerView);
            onexView = parentView.findViewById(R.id.onexAdView);
        } else {
            adView = activity.findViewById(R.id.adContainerView);
            onexView = activity.findViewById(R.id.onexAdView);
        }

        adView.setVisibility(View.GONE);
        onexView.setVisibility(View.GONE);
    }

    public static boolean showBannerAd(Activity activity) {
        return showBannerAdInView(activity, null);
    }

    /**
     * Returns true when either banner was set up and false when the activity is null or ads are
     * disallowed. Both views must exist in the searched hierarchy, since every branch changes
     * their visibility.
     */
    public static boolean showBannerAdInView(Activity activity, View parentView) {
        if(activity == null) return false;

        LinearLayout adContainer = null;
        ImageView onexBanner = null;

        if(parentView != null) {
            adContainer = parentView.findViewById(R.id.adContainerView);
            onexBanner = parentView.findViewById(R.id.onexAdView);
        } else {
            adContainer = activity.findViewById(R.id.adContainerView);
            onexBanner = activity.findViewById(R.id.onexAdView);
        }

        if (!AbTestAnalytics.canShowAds()) {
            adContainer.setVisibility(View.GONE);
            onexBanner.setVisibility(View.GONE);
            return false;
        }

        if (AbTestRegistry.isTestActive(FeatureFlag.OneXBetAds)) {
            // Own banner instead of AdMob; the image and tracked events depend on the user's region
            adContainer.setVisibility(View.GONE);
            // isUa is read once so that the display event and later click events report the same
            // region; non-UA users keep the banner's existing image.
            final boolean isUa = AbTestAnalytics.isUaUser();
            if (isUa) {
                onexBanner.setImageResource(R.drawable.onex_baner_ua);
            }
            new AbTestAnalytics().trackEvent(FeatureFlag.OneXBetAds, isUa ? AnalyticsEvent.oneXBannerDisplayUA : AnalyticsEvent.oneXBannerDisplayRU);
            onexBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final AbTestAnalytics analytics = new AbTestAnalytics();
                    analytics.trackEvent(FeatureFlag.OneXBetAds, isUa ? AnalyticsEvent.oneXBannerClickUA : AnalyticsEvent.oneXBannerClickRU);
                    // The URL is built at click time, after the click event has been tracked.
                    String url = analytics.buildBannerUrl();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    activity.startActivity(intent);
                }
            });
        } else {
            onexBanner.setVisibility(View.GONE);
            // Each call appends a new AdView to the container. The unit id and the size are set
            // before loadAd, as the AdMob SDK requires.
            AdView adView = new AdView(activity);
            adView.setAdUnitId(AppSettings.remoteConfig.formatText(AdUnitKey.admob_footer_id));
            adContainer.addView(adView);
            AdSize adSize = createAdSize(activity);
            adView.setAdSize(adSize);
            adView.loadAd(new AdRequest.Builder().build());
        }
        return true;
    }

    /**
     * Converts the width from pixels to dp for the anchored adaptive banner, and the SDK picks the
     * height for the current orientation; for example, 1080 px at density 2.75 gives (int) 392.7 =
     * 392 dp.
     */
    private static AdSize createAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(MyApplication.appContext, adWidth);
    }

    /**
     * When ads are disallowed or the OneXBetInterstitial test is active, this returns without
     * calling adLoadCallback, so callers must not wait for it. The unit id comes from a string
     * resource rather than from remote config.
     */
    public static void loadInterstitial(Context context, FullScreenContentCallback fullscreenContentCallback, InterstitialAdLoadCallback adLoadCallback) {
        if (!AbTestAnalytics.canShowAds()) {
            return;
        }
        if (AbTestRegistry.isTestActive(FeatureFlag.OneXBetInterstitial)) {
            return;
        }
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        String interstitialId = MyApplication.appContext.getResources().getString(R.string.admob_interestial_id);
        InterstitialAd.load(context, interstitialId, adRequestBuilder.build(), adLoadCallback);
    }
}
