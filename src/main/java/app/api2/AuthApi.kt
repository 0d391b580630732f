/*
 * Builds authentication requests (provider attach and detach, password recovery, sign-in and
 * sign-up) as string parameter maps sent through ApiClient, and parses account JSON into
 * AccountResponse. Requests that involve a social provider also send the client type from
 * AppSettings, and sign-in and sign-up add language, country and the device time zone. The two
 * account parsers share fillAccount and differ only in whether the account object must be present.
 */
package app.api2

import api.request.ApiResponse
import app.api.ApiClient
import account.AccountResponse
import app.auth.AttachParams
import app.auth.DetachParams
import app.auth.RecoveryParams
import account.SignInParams
import account.SignUpParams
import app.billing.LanguageManager
import app.config.Settings
import app.enums.LoginProvider
import app.json.JsonObject
import app.net.ApiParams
import settings.AppSettings
import text.util.StringUtils
import com.lanlator.common.support.json.JSONException
import java.util.Locale
import java.util.TimeZone

object AuthApi {

    fun attachProvider(param: AttachParams): ApiResponse {
        val prms = HashMap<String, String>()
        prms.put("v", "2.0")
        prms.put("provider", param.provider!!.name)
        prms.put("access_token", param.accessToken!!)
        prms.put("client", AppSettings.appInfo.defaultUserType.name)

        val params = ApiParams(Settings.getApiUrl(), "auth.attach", 2, prms, param)
        return ApiClient.execute(params)
    }

    fun detachProvider(param: DetachParams): ApiResponse {
        val prms = HashMap<String, String>()
        prms.put("v", "2.0")
        prms.put("provider", param.provider!!.name)
        prms.put("client", AppSettings.appInfo.defaultUserType.name)

        val params = ApiParams(Settings.getApiUrl(), "auth.detach", 2, prms, param)
        return ApiClient.execute(params)
    }

    /**
     * rank arrives zero-based and is shifted by one, so 0 becomes 1. isAdmin is true only when
     * admin is present, not null and equal to 1; because && short-circuits, getInt is never called
     * on a null admin.
     */
    @Throws(JSONException::class)
    private fun fillAccount(acc: JsonObject, result: AccountResponse) {
        result.name = acc.getString("name")
        result.id = acc.getLong("id")
        result.rating = acc.getLong("rating")
        result.rank = acc.getInt("rank") + 1
        result.isAdmin = !acc.isNull("admin") && acc.getInt("admin") == 1
        result.email = acc.getString("email")
    }

    @Throws(JSONException::class)
    fun parseAccount(jsonObj: JsonObject): ApiResponse {

        val result = AccountResponse()

        val acc = jsonObj.getJsonObject("account")

        fillAccount(acc, result)
        result.confirmedFlag = 1

        result.success = true

        return result
    }

    /**
     * Without an account key it still returns success, with fillAccount skipped, so the account
     * fields and confirmedFlag are left unset.
     */
    @Throws(JSONException::class)
    fun parseOptionalAccount(jsonObj: JsonObject): ApiResponse {
        val result = AccountResponse()

        if (jsonObj.has("account")) {
            val acc = jsonObj.getJsonObject("account")

            fillAccount(acc, result)
            result.confirmedFlag = 1
        }

        result.success = true

        return result
    }

    /**
     * The language code is lowercased with the default locale. Recovery by email sends email; any
     * other recovery method sends code, which must then be non-null.
     */
    fun recoverPassword(param: RecoveryParams): ApiResponse {
        val prms = HashMap<String, String>()
        prms.put("v", "1.0")
        prms.put("language", LanguageManager.getCurrentLanguage().code!!.lowercase(Locale.getDefault()))
        prms.put("type", param.type!!.name)

        if (param.recoveryMethod === RecoveryParams.RecoveryMethod.email) {
            prms.put("email", param.email!!)
        } else {
            prms.put("code", param.code!!)
        }

        val params = ApiParams(Settings.getApiUrl(), "auth.recovery", 2, prms, param)
        return ApiClient.execute(params)
    }

    fun signIn(param: SignInParams): ApiResponse {

        val prms = HashMap<String, String>()
        prms.put("v", "1.1")

        // Native sign-in sends the literal "native" rather than the enum name native_, plus only
        // email and password. Every other provider sends its access token together with the
        // client, language, country and time zone, and adds first and second names only when they
        // are non-empty.
        if (param.provider === LoginProvider.native_) {
            prms.put("provider", "native")
            prms.put("email", param.email!!)
            prms.put("password", param.password!!)
        } else {
            prms.put("provider", param.provider!!.name)
            prms.put("access_token", param.accessToken!!)
            prms.put("client", AppSettings.appInfo.defaultUserType.name)
            prms.put("language", LanguageManager.getCurrentLanguage().code!!)
            prms.put("country", Settings.getCountry())
            prms.put("time_zone", TimeZone.getDefault().id)

            if (!StringUtils.isEmpty(param.firstName)) {
                prms.put("first_name", param.firstName!!)
            }
            if (!StringUtils.isEmpty(param.secondName)) {
                prms.put("second_name", param.secondName!!)
            }
        }

        val params = ApiParams(Settings.getApiUrl(), "auth.signin", 2, prms, param)
        return ApiClient.execute(params)
    }

    fun signUp(param: SignUpParams): ApiResponse {

        val prms = HashMap<String, String>()
        prms.put("v", "1.0")
        prms.put("email", param.email!!)
        prms.put("password", param.password!!)
        prms.put("name", param.name!!)
        prms.put("language", LanguageManager.getCurrentLanguage().code!!)
        prms.put("country", Settings.getCountry())
        prms.put("time_zone", TimeZone.getDefault().id)
        prms.put("email_from_social", if (param.emailFromSocial) "1" else "0")
        // Non-native sign-ups wrap the social token in a JSON object keyed by the provider name,
        // so the value is a one-entry object of provider name to token. A JSONException here is
        // only printed, and the object is sent as it stands.
        if (param.provider !== LoginProvider.native_) {
            val social = JsonObject()
            try {
                social.put(param.provider!!.name, param.socialToken)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            prms.put("social", social.toString())
            prms.put("client", AppSettings.appInfo.defaultUserType.name)
        }

        val params = ApiParams(Settings.getApiUrl(), "auth.signup", 2, prms, param)
        return ApiClient.execute(params)
    }
}
