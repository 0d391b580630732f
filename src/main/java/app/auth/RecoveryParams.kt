/*
 * Password recovery request carrying email, code, type and method, where each enum has a single
 * value. A null entityId throws at construction, and execute hands it to AuthApi.recoverPassword.
 */
package app.auth

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.BaseRequest
import app.api2.AuthApi

class RecoveryParams(entityId: Long?) : BaseRequest(ApiMethod.apiAuthRestore, entityId!!) {
    @JvmField var email: String? = null
    @JvmField var code: String? = null
    @JvmField var type: RecoveryType? = null
    @JvmField var recoveryMethod: RecoveryMethod? = null

    enum class RecoveryType { password }

    enum class RecoveryMethod { email }

    override fun execute(): ApiResponse = AuthApi.recoverPassword(this)
}
