package app.auth

import app.config.Settings

/** Where Apple posts the sign-in form; the server answers with a redirect back to ActivityAppleAuth. */
object AppleConfig {
    val redirectUri: String get() = Settings.getBaseUrl() + "auth.apple"
}
