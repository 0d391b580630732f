// Stand-in for the VK SDK (VK sign-in is not rebuilt): login opens the stand-in account picker; the picked account's name is the token.
package com.vk.sdk;

import android.app.Activity;
import android.content.Intent;

import com.vk.sdk.api.VKError;

import standin.AccountPickerActivity;

public class VKSdk {
    /** Request code of the login screen, as the VK SDK's. */
    public static final int REQUEST_CODE = 10485;

    public static void login(Activity activity, String... scope) {
        activity.startActivityForResult(AccountPickerActivity.intent(activity, "VK"), REQUEST_CODE);
    }

    /** Handles the login screen's result; false for any other request. */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data, VKCallback<VKAccessToken> callback) {
        if (requestCode != REQUEST_CODE) return false;
        String account = AccountPickerActivity.account(data);
        if (resultCode == Activity.RESULT_OK && account != null) callback.onResult(new VKAccessToken(account));
        else callback.onError(new VKError(VKError.VK_CANCELED, "Canceled"));
        return true;
    }
}
