/*
 * Shows a full-screen promotional image for an A/B test and reports its display and clicks to
 * analytics. The image is loaded from, and a tap opens, the same URL built by AbTestAnalytics.
 * Each event is tracked in one of two variants, chosen once in onCreate by isUaUser(). The close
 * button ends the screen with RESULT_OK.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;

import app.billing.AbTestAnalytics;
import app.enums.AnalyticsEvent;
import app.enums.FeatureFlag;
import app.ui.binding.ActivityInterstitialBinding;

/**
 * In-house interstitial of the A/B test OneXBetInterstitial: the partner image, opened in the
 * browser on a tap; close returns to the caller, which finishes on the result.
 */
public class ActivityInterstitial extends AppCompatActivity {
    ImageView adView;
    FloatingActionButton bClose;
    final AbTestAnalytics analytics = new AbTestAnalytics();
    /**
     * Read once in onCreate, so the display event and any click events report the same variant.
     */
    boolean isUa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityInterstitialBinding binding = ActivityInterstitialBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adView = binding.adImage;
        bClose = binding.closeButton;
        adView.setOnClickListener(v -> adClick());
        bClose.setOnClickListener(v -> closeClick());

        isUa = AbTestAnalytics.isUaUser();
        // No placeholder or error image is set, so a failed load leaves the view empty.
        Picasso.get().load(analytics.buildInterstitialUrl()).into(adView);
        analytics.trackEvent(FeatureFlag.OneXBetInterstitial, isUa ? AnalyticsEvent.oneXInterstitialDisplayUA : AnalyticsEvent.oneXInterstitialDisplayRU);
    }

    void adClick() {
        analytics.trackEvent(FeatureFlag.OneXBetInterstitial, isUa ? AnalyticsEvent.oneXInterstitialClickUA : AnalyticsEvent.oneXInterstitialClickRU);
        // The tap opens the same URL that supplied the image, in whichever app handles
        // ACTION_VIEW. This activity stays open behind it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(analytics.buildInterstitialUrl())));
    }

    void closeClick() {
        // Only the close button sets a result. Leaving with Back gives the caller the default
        // RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }
}
