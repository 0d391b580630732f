/*
 * Holds the fields of a sign-up call made under ApiMethod.apiAuthSignUp. execute passes the object
 * to AuthApi.signUp, and parseResponse hands the reply to AuthApi.parseOptionalAccount. Text
 * fields start null, and both flags start false.
 */
package account

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.ParsedRequest
import app.api2.AuthApi
import app.enums.LoginProvider
import app.json.JsonObject

class SignUpParams(entityId: Long?) : ParsedRequest(ApiMethod.apiAuthSignUp, entityId) {
    @JvmField var email: String? = null
    @JvmField var password: String? = null
    @JvmField var name: String? = null
    @JvmField var provider: LoginProvider? = null
    @JvmField var socialToken: String? = null
    @JvmField var emailFromSocial = false
    @JvmField var skipPassword = false

    override fun execute(): ApiResponse = AuthApi.signUp(this)

    override fun parseResponse(jsonObj: JsonObject): ApiResponse = AuthApi.parseOptionalAccount(jsonObj)
}
