/*
 * Holds the fields of a sign-in call made under ApiMethod.apiAuthSignIn. execute passes the whole
 * object to AuthApi.signIn, and parseResponse hands the reply's JSON to AuthApi.parseAccount.
 * Every field starts null until the caller sets it.
 */
package account

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.ParsedRequest
import app.api2.AuthApi
import app.enums.LoginProvider
import app.json.JsonObject

class SignInParams(entityId: Long?) : ParsedRequest(ApiMethod.apiAuthSignIn, entityId) {
    @JvmField var provider: LoginProvider? = null
    @JvmField var email: String? = null
    @JvmField var password: String? = null
    @JvmField var accessToken: String? = null
    @JvmField var firstName: String? = null
    @JvmField var secondName: String? = null
    @JvmField var userName: String? = null

    override fun execute(): ApiResponse = AuthApi.signIn(this)

    override fun parseResponse(jsonObj: JsonObject): ApiResponse = AuthApi.parseAccount(jsonObj)
}
