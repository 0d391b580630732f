// Stand-in for the Facebook SDK's LoginManager (Facebook login is not rebuilt): login opens the stand-in account picker; the picked account's name is the token.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

import standin.AccountPickerActivity;

public class LoginManager {
    /** Request code of the login screen, as the Facebook SDK's. */
    public static final int REQUEST_CODE = 64206;
    private static final LoginManager INSTANCE = new LoginManager();
    private AccessToken currentToken;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            String account = AccountPickerActivity.account(data);
            if (resultCode != Activity.RESULT_OK || account == null) {
                callback.onCancel();
            } else {
                currentToken = new AccessToken(account);
                callback.onSuccess(new LoginResult(currentToken));
            }
            return true;
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(AccountPickerActivity.intent(activity, "Facebook"), REQUEST_CODE);
    }

    public void logOut() {
        currentToken = null;
    }
}
