package account

import api.request.ApiResponse

/**
 * The signed-in account; the session id arrives in message. confirmedFlag is 1 once the reply
 * holds the account (a sign-up still waiting for e-mail confirmation has none).
 */
class AccountResponse : ApiResponse() {
    @JvmField var id: Long = 0
    @JvmField var name: String? = null
    @JvmField var email: String? = null
    @JvmField var rating: Long = 0
    @JvmField var rank: Int = 0
    @JvmField var isAdmin = false
    @JvmField var confirmedFlag = 0
}
