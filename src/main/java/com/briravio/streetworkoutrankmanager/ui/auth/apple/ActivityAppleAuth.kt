/*
 * Runs Apple sign-in in a Custom Tab and reports the outcome as this activity's result. onCreate
 * asks AppleLogin for an authorize URL, which also stores a random state, and opens it. The
 * redirect arrives through onNewIntent. It is checked by parseRedirect on the same AppleLogin
 * instance. The activity finishes with RESULT_OK and a LoginResult extra, or RESULT_FAILED, or
 * RESULT_CANCELED when onResume sees the user come back without a redirect.
 * AppleLogin.handleResult turns these codes into listener callbacks.
 */
package com.briravio.streetworkoutrankmanager.ui.auth.apple

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import text.util.StringUtils
import com.nau.streetworkoutrankmanager.R

class ActivityAppleAuth : AppCompatActivity() {
    /**
     * Counts onResume calls. The first comes right after onCreate opens the tab.
     */
    private var resumeCount = 0
    /**
     * Keeps the state from buildAuthUrl, so parseRedirect must run on this same instance.
     */
    private var auth = AppleLogin()

    companion object {
        // -2 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so handleResult can tell failure
        // apart from cancel.
        private val RESULT_FAILED = -2
        val resultFailure: Int
            get() = RESULT_FAILED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_apple_auth)
        val customTabsIntent = CustomTabsIntent.Builder().build()
        // buildAuthUrl must run before any redirect is parsed, because it assigns the state that
        // parseRedirect compares against.
        customTabsIntent.launchUrl(this, Uri.parse(auth.buildAuthUrl()))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val uri = intent?.data
        if (uri != null) {
            val stringUri = uri.toString()
            if (auth.parseRedirect(stringUri)) {
                // Example: a redirect with success=true and a matching state but no code gives
                // code "", so this falls through to RESULT_FAILED.
                if (!StringUtils.isNullOrEmpty(auth.loginResult.code)) {
                    val intent = Intent()
                    // The key must match the one handleResult reads.
                    intent.putExtra("LoginResult", auth.loginResult)
                    setResult(Activity.RESULT_OK, intent)
                    if (!this.isFinishing) {
                        finish()
                    }
                } else {
                    setResult(RESULT_FAILED)
                    if (!this.isFinishing) {
                        finish()
                    }
                }
            } else {
                setResult(RESULT_FAILED)
                if (!this.isFinishing) {
                    finish()
                }
            }
        } else {
            // An intent without data also counts as failure.
            setResult(RESULT_FAILED)
            if (!this.isFinishing) {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A second resume without a redirect means the browser tab was left
        resumeCount++
        if (resumeCount > 1) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }
}
