// Stand-in for Google sign-in (Google sign-in is not rebuilt): the account comes from the stand-in picker's result.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

import standin.AccountPickerActivity;

public final class GoogleSignIn {
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String account = AccountPickerActivity.account(data);
        return account == null ? Task.forException(new Exception("12501: sign-in cancelled"))
                : Task.forResult(new GoogleSignInAccount(account));
    }
}
