/*
 * Builds the Apple authorize URL with a fresh random state and checks redirect URLs against that
 * state. It also maps the auth activity's result codes onto an AppleAuthListener. The order of
 * calls is fixed: buildAuthUrl sets state, then parseRedirect compares it and fills loginResult.
 * handleResult runs later, in the caller's activity-result callback.
 */
package com.briravio.streetworkoutrankmanager.ui.auth.apple

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.activity.result.ActivityResult
import app.auth.AppleConfig
import apple.AppleAuthResult
import apple.AppleAuthListener
import java.util.UUID

internal open class AppleLogin {
    /**
     * Set only by buildAuthUrl. Reading it in parseRedirect before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var state: String
    /**
     * Assigned only on the path where parseRedirect returns true.
     */
    lateinit var loginResult: AppleAuthResult

    companion object {
        @JvmStatic
        fun handleResult(result: ActivityResult, appleCallback: AppleAuthListener<AppleAuthResult>) {
            // On API 33 and later the typed getSerializableExtra overload is used; older versions
            // use the untyped one with a cast.
            if (result.resultCode == Activity.RESULT_OK) {
                val loginResult = if (Build.VERSION.SDK_INT >= 33) {
                    result.data?.getSerializableExtra("LoginResult", AppleAuthResult::class.java)!!
                } else {
                    result.data?.getSerializableExtra("LoginResult") as AppleAuthResult
                }
                appleCallback.onSuccess(loginResult)
            } else if (result.resultCode == Activity.RESULT_CANCELED) {
                appleCallback.onCancel()
            } else if (result.resultCode == ActivityAppleAuth.resultFailure) {
                appleCallback.onError(AppleException())
            }
        }
    }

    fun buildAuthUrl(): String {
        // A new UUID on each call means only a redirect for the most recently built URL can pass
        // the state check.
        state = UUID.randomUUID().toString()
        return "https://appleid.apple.com/auth/authorize?response_type=code%20id_token&v=1.4.2&response_mode=form_post&client_id=YOUR_APPLE_SERVICE_ID&scope=name%20email&state=$state&redirect_uri=${AppleConfig.redirectUri}"
    }

    fun parseRedirect(url: String): Boolean {
        val uri = Uri.parse(url)
        val success = uri.getQueryParameter("success")
        return if (success == "true") {
            // A redirect whose state differs, for example one from an earlier URL, is rejected
            // even if success is true.
            if (state != uri.getQueryParameter("state")) {
                Log.e(
                    "Error",
                    "We couldn't get the Auth Code"
                )
                false
            } else {
                // Missing parameters become "", so ActivityAppleAuth's empty-code check decides
                // whether a code-less redirect fails.
                loginResult = AppleAuthResult(
                    uri.getQueryParameter("code") ?: "",
                    uri.getQueryParameter("firstName") ?: "",
                    uri.getQueryParameter("lastName") ?: "",
                    uri.getQueryParameter("email") ?: ""
                )
                true
            }
        } else if (success == "false") {
            Log.e(
                "Error",
                "We couldn't get the Auth Code"
            )
            false
        } else {
            false
        }
    }
}
