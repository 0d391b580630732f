// Stand-in for AdMob's full-screen ad callback (AdMob's ad server is not rebuilt).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
