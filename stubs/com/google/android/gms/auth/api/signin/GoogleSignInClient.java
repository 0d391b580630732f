// Stand-in for the Google sign-in client (Google sign-in is not rebuilt): its sign-in screen is the stand-in account picker.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import standin.AccountPickerActivity;

public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        return AccountPickerActivity.intent(context, "Google");
    }
}
