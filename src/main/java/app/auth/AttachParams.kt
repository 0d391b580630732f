/*
 * Request that links a login provider and its access token to an entity. A null entityId throws at
 * construction, and execute passes the request to AuthApi.attachProvider.
 */
package app.auth

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.BaseRequest
import app.api2.AuthApi
import app.enums.LoginProvider

class AttachParams(entityId: Long?) : BaseRequest(ApiMethod.apiAuthAttach, entityId!!) {
    @JvmField var provider: LoginProvider? = null
    @JvmField var accessToken: String? = null

    override fun execute(): ApiResponse = AuthApi.attachProvider(this)
}
