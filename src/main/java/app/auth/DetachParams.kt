/*
 * Request that unlinks the chosen provider from an entity. A null entityId throws at construction,
 * and execute sends it through AuthApi.detachProvider.
 */
package app.auth

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.BaseRequest
import app.api2.AuthApi
import app.enums.LoginProvider

class DetachParams(entityId: Long?) : BaseRequest(ApiMethod.apiAuthDetach, entityId!!) {
    @JvmField var provider: LoginProvider? = null

    override fun execute(): ApiResponse = AuthApi.detachProvider(this)
}
