/*
 * Builds account edit and removal requests as string parameter maps tagged with API version 2.0,
 * and sends them through ApiClient to the configured API URL, returning its response.
 */
package app.api2

import api.request.ApiResponse
import app.account.AccountEditParams
import app.account.AccountRemoveParams
import app.api.ApiClient
import app.config.Settings
import app.net.ApiParams
import text.util.StringUtils

object AccountApi {

    /**
     * Only non-empty fields are added. For example, name "a" with empty password and email gives
     * {v, name}, which passes; if all three are empty only v remains and the method throws before
     * any request is made.
     */
    fun editAccount(param: AccountEditParams): ApiResponse {
        val prms = HashMap<String, String>()
        prms.put("v", "2.0")
        if (!StringUtils.isEmpty(param.name)) {
            prms.put("name", param.name!!)
        }
        if (!StringUtils.isEmpty(param.password)) {
            prms.put("password", param.password!!)
        }
        if (!StringUtils.isEmpty(param.email)) {
            prms.put("email", param.email!!)
        }
        // nothing besides the version parameter was given
        if (prms.size == 0 || StringUtils.isEmpty(param.email) && prms.size == 1) {
            throw RuntimeException("Wrong arguments")
        }

        val params = ApiParams(Settings.getApiUrl(), "account.edit", 2, prms, param)
        return ApiClient.execute(params)
    }

    fun removeAccount(param: AccountRemoveParams): ApiResponse {
        val prms = HashMap<String, String>()
        prms.put("v", "2.0")
        val params = ApiParams(Settings.getApiUrl(), "account.remove", 2, prms, param)
        return ApiClient.execute(params)
    }
}
