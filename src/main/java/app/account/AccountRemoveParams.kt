/*
 * A request to remove an account; the id must not be null, and execute hands it to
 * AccountApi.removeAccount.
 */
package app.account

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.BaseRequest
import app.api2.AccountApi

class AccountRemoveParams(entityId: Long?) : BaseRequest(ApiMethod.apiAccountRemove, entityId!!) {
    override fun execute(): ApiResponse = AccountApi.removeAccount(this)
}
