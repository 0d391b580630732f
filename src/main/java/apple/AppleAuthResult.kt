package apple

import java.io.Serializable

/** What the Apple redirect carries back: the authorization code and the user's name and e-mail. */
class AppleAuthResult(val code: String, val firstName: String, val lastName: String, val email: String) : Serializable {
    val userName: String get() = "$firstName $lastName".trim()
}
