/*
 * Sends API calls and turns their JSON replies into ApiResponse objects, and maps server error
 * codes to translated messages. execute checks the network, then calls prepareRequest, which may
 * first obtain an install id, log out a user whose stored session is missing, and add the sid, iid
 * and hl values before sending. parseResponse reads the reply envelope, and a ParsedRequest
 * carried in bgParams then parses the inner Response object. applyResponse runs in a finally block
 * and saves the reply's session id on the stored User.
 */
package app.api

import app.billing.LanguageManager
import app.billing.UserSession
import app.config.Settings
import app.i18n.TranslationStore
import app.json.JsonObject
import app.net.ApiParams
import app.net.HttpClient
import app.api2.SyncManager
import settings.AppSettings
import app.sync.ApiSyncRequest
import text.util.StringUtils
import api.request.ParsedRequest
import api.request.ApiResponse
import com.lanlator.common.dal.entities.User
import com.lanlator.common.support.json.JSONException
import com.lanlator.queryorm.lib.ActiveRecord
import java.util.Calendar
import java.util.HashMap
import java.util.TimeZone
import java.util.UUID

object ApiClient {

    /**
     * Network, parsing and server failures come back as an unsuccessful response. An exception
     * thrown by prepareRequest, such as the install id check, reaches the caller.
     */
    @JvmStatic
    fun execute(params: ApiParams): ApiResponse {
        var response = ApiResponse()

        // 90001 is the code localizeError treats as keeping the original text.
        if (!AppSettings.network.isOnline)
        {
            response.success = false
            response.errorText = TranslationStore.lookup("au_no_network")
            response.statusCode = 90001
            return response
        }

        val timeStart = System.currentTimeMillis()
        AppSettings.logger.log("Performance", "API call >> " + params.apiMethod)

        val answer = prepareRequest(params)

        AppSettings.logger.log("Performance", "API call << " + params.apiMethod + " " + (System.currentTimeMillis() - timeStart))

        // This return is outside the try, so applyResponse is skipped when prepareRequest logged
        // the user out or nothing was sent.
        if (answer == null)
            return response

        var sessionId: String? = null

        try {
            try {
                var jt = JsonObject(answer)
                response = parseResponse(jt)
                // The envelope's Session value is kept here because the ParsedRequest step below
                // replaces response. applyResponse puts it back into message.
                sessionId = response.message

                if (response.success) {
                    // The inner Response object is unwrapped, or an empty object is used if it is
                    // not an object, before the request-specific parser sees it.
                    if (jt.has("Response"))
                        jt = jt.optJsonObject("Response") ?: JsonObject()

                    if (params.bgParams is ParsedRequest) {
                        response = (params.bgParams as ParsedRequest).parseResponse(jt)
                    }
                } else {

                    // For these two status codes the user behind the request is logged out.
                    if(response.statusCode == 101012 || response.statusCode == 101011) {
                        val userRoot = ActiveRecord.selectById(User::class.java, params.bgParams.userId);
                        UserSession.logout(userRoot);
                    }
                }
            } catch (e: Exception) {
                response = ApiResponse()

                response.success = false
                val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                // The crash report is skipped when the body contains "405 Not Allowed". It is also
                // skipped when the message starts with "End of input at character 0 of" and the
                // UTC hour is 1 to 4.
                if (
                    !answer.contains("405 Not Allowed") && !(
    
                            e.message?.startsWith("End of input at character 0 of") == true &&
                                    cal[Calendar.HOUR_OF_DAY] > 0 &&
                                    cal[Calendar.HOUR_OF_DAY] < 5
                            )
                ) {
                    AppSettings.crashReporter.log(answer)
                    AppSettings.crashReporter.report(e)
                }

                if (Settings.initialized)
                    response.errorText = e.message
                else
                    response.statusCode = 0
            }

            return response

        } finally
        {
            applyResponse(params, response, sessionId)
        }
    }

    /**
     * The session is stored only when it is non-empty, is not "0", and differs from the saved one.
     * This avoids needless saves.
     */
    private fun applyResponse(params: ApiParams, response: ApiResponse, sessionId: String?) {
        response.entityId = params.bgParams.entityId
        response.message = sessionId
        response.request = params.bgParams

        var userRoot = ActiveRecord.selectById(User::class.java, params.bgParams.userId);

        if (userRoot != null && !StringUtils.isEmpty(response.message) && response.message != "0") {

            if (StringUtils.isEmpty(userRoot.Session) || userRoot.Session != response.message) {
                userRoot.Session = response.message!!
                userRoot.save()
            }
        }
    }

    @JvmStatic
    fun localizeError(code: Int, errorText: String?) : String? {
        var result = errorText
        when (code) {
            0,
            101011,
            101012
            -> {
                if (!Settings.getBoolean2("DISPLAY_ORIGINAL_ERRORS", false))
                    result = TranslationStore.lookup("st_unexpected_error")
            }
            90001 -> {
                // keep the original error text
            }
            101081 -> // Email used
                result = TranslationStore.lookup("auth_email_used")
            101082,
            101083,
            101084, 101106 ->
                result = TranslationStore.lookup("auth_link_exists")
            101003, 101002, 101001
            -> result = TranslationStore.lookup("auth_wrong_credentials")
            101105
            -> result = TranslationStore.lookup("auth_acc_not_activated")
            101006
            -> result = TranslationStore.lookup("auth_ask_to_register")
            101107
            -> result = TranslationStore.lookup("auth_user_not_found")
            111001 -> {
                // The %app_name% placeholder in the template is replaced with the gp_name
                // translation.
                var app_name: String? = TranslationStore.lookup("ifc_app_deprecated")
                app_name = app_name!!.replace("%app_name%", TranslationStore.lookup("gp_name")!!, false)
                result = app_name
            }
            143001 -> result = TranslationStore.lookup("err_too_large_file")
            143007 -> result = TranslationStore.lookup("err_bad_extension")
            111003 -> {
            }
            120001 -> {
                result = TranslationStore.lookup("err_need_pro_account")
            }
            120002 -> {
                result = TranslationStore.lookup("err_pro_action_access_denied")
            }
            else -> {
                if (!Settings.getBoolean2("DISPLAY_ORIGINAL_ERRORS", false))
                    result = TranslationStore.lookup("st_unexpected_error")
            }
        }
        return result
    }

    @Throws(JSONException::class)
    private fun parseResponse(response: JsonObject?): ApiResponse {
        val toReturn: ApiResponse

        toReturn = ApiResponse()
        toReturn.success = true

        if (response!!.getString("Status") == "false") {
            val error = response.getJsonObject("Error")
            toReturn.errorText = error.getString("msg")
            if (error.has("code"))
                toReturn.statusCode = error.getInt("code")

            toReturn.success = false
        } else if (response.getString("Status") == "true") {

            if (response.has("Response") == false)
            {
                toReturn.errorText = "response not found"
                toReturn.success = false
            }

            if (response.has("Session"))
                toReturn.message = response.getString("Session")
        }

        return toReturn
    }

    private fun prepareRequest(params: ApiParams): String? {
        // The map is created up front so the sid, iid and hl entries below can always be added.
        if (params.values == null)
            params.values = HashMap()

        val s = Settings

        // Without a stored install id, a sync is run first. A successful sync that still leaves
        // the id at 0 throws, and that exception leaves execute uncaught.
        if (s.getLong2("install_id", 0) == 0L && params.apiMethod !== "updates.get") {
            // obtain an install id before the request is sent
            val request = ApiSyncRequest(UUID.randomUUID().getMostSignificantBits(), params.bgParams.userId!!)
            val response: ApiResponse = SyncManager.sync(request)

            if (response.success && s.getLong2("install_id", 0) == 0L)
                throw IllegalArgumentException("Install id not updated")
        }

        val userRoot: User? = ActiveRecord.selectById(User::class.java, params.bgParams.userId)

        // A user with a jwt but no session is logged out and nothing is sent, except for sign-in
        // calls.
        if (userRoot != null && StringUtils.isEmpty(userRoot.Session) && !StringUtils.isEmpty(userRoot.jwt)
            && params.apiMethod !== "auth.signin"
        ) {
            UserSession.logout(userRoot)
            return null
        }

        // An online user without a session is also logged out, again except for sign-in.
        if (userRoot != null && userRoot.isOnline && StringUtils.isEmpty(userRoot.Session)
            && params.apiMethod !== "auth.signin"
        ) {
            UserSession.logout(userRoot)
            return null
        }

        if (userRoot != null && !StringUtils.isEmpty(userRoot.Session)) {
            params.values["sid"] = userRoot.Session!!
        }

        // iid is sent as "0" when no install id is stored.
        params.values["iid"] = s.getLong2("install_id", 0).toString()
        params.values["hl"] = LanguageManager.getCurrentLanguage().code!!

        params.getListener()

        return HttpClient(null).sendParams(params)
    }

}// for static methods only
