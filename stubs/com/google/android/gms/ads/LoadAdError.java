// Stand-in for AdMob's LoadAdError (AdMob's ad server is not rebuilt).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
