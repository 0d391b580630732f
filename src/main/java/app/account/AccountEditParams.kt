/*
 * A request to edit the account with the given id, which must not be null; execute sends the name,
 * password and e-mail through AccountApi.editAccount.
 */
package app.account

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.BaseRequest
import app.api2.AccountApi

class AccountEditParams(entityId: Long?) : BaseRequest(ApiMethod.apiAccountEdit, entityId!!) {
    @JvmField var name: String? = null
    @JvmField var password: String? = null
    @JvmField var email: String? = null

    override fun execute(): ApiResponse = AccountApi.editAccount(this)
}
