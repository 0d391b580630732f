/*
 * Runs one sync exchange and stores what comes back. sync puts the device's changes since
 * updTimeStamp into the arguments, posts them, retries once if asked, and on success marks the
 * sent workout sessions. parseSyncResult saves each kind of row the reply holds and moves
 * updTimeStamp forward. The syncing flag covers the whole of sync.
 */
package app.api2

import api.request.ApiResponse
import app.api.ApiClient
import app.billing.AbTestRegistry
import app.billing.NormativeRepository
import app.config.Settings
import app.json.JsonArray
import app.json.JsonObject
import app.net.ApiParams
import app.sync.ApiSyncRequest
import app.sync.ContentSyncResult
import app.sync.NotificationSyncResult
import com.lanlator.common.dal.entities.User
import com.lanlator.common.dal.entities.WorkoutSession
import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.ComparisonOperator
import com.lanlator.queryorm.lib.Query

/**
 * Server sync ("updates.get"): sends "time" (device seconds now), "upd" (device time of the last
 * good sync, kept as updTimeStamp) and the rows changed on the device since then, with device
 * timestamps; stores what the server sends back. Without an online user only the install id,
 * A/B events, exercises and A/B tests travel.
 */
object SyncManager {
    /**
     * Volatile so isSyncing on any thread sees the latest value; it only reports, and sync does
     * not check it.
     */
    @Volatile
    private var syncing = false

    @JvmStatic
    fun isSyncing(): Boolean = syncing

    /**
     * A failed sync is tried once more when the request asks for it.
     */
    @JvmStatic
    fun sync(request: ApiSyncRequest): ApiResponse {
        // The finally block clears the flag even when an export or the request throws.
        syncing = true
        try {
            val user = onlineUser(request)
            // Is 0 until a sync has succeeded, and is sent as upd.
            val since = Settings.getLong2("updTimeStamp", 0)
            val args = HashMap<String, String>()
            args["v"] = "1.0"
            args["time"] = request.timestamp.toString()
            args["upd"] = since.toString()
            // When there are no events the argument is left out, and test_send_timestamp is
            // recorded only when events went out and the exchange succeeded.
            val events = AbTestRegistry.collectTestEvents(0)
            if (events != null) args["ab_events"] = events.toString()
            var sessions: List<WorkoutSession> = ArrayList()
            if (user != null) {
                args["workouts"] = WorkoutResponseParser.exportWorkoutsJson(user.ExternalId, 0, since).toString()
                args["programs"] = ProgramApi.getProgramsJson(user.ExternalId, 0, since).toString()
                args["norms"] = NormativeRepository.exportNormatives(user._id, 0, since).toString()
                args["purchases"] = PurchaseApi.buildPurchasesJson(user.ExternalId, 0, since).toString()
                PurchaseApi.buildReceiptJson(user.ExternalId, 0, since)?.let { args["receipt"] = it }
                // Picks this user's sessions that are not yet marked sent and whose end time is
                // above 0.
                sessions = ActiveRecord.selectAll(WorkoutSession::class.java, Query(WorkoutSession::class.java)
                    .whereLong("id_user_workoutrun", user._id).whereBool("is_sended_workoutrun", false)
                    .whereCompare("end_time_workoutrun", 0, ComparisonOperator.IsGreaterThan))
                val jSessions = JsonArray()
                // A session whose builder returns null is left out of the sessions array.
                for (s in sessions) WorkoutSessionSync().buildSessionJson(user, s)?.let { jSessions.add(it) }
                args["sessions"] = jSessions.toString()
            }
            var response = ApiClient.execute(ApiParams(Settings.getApiUrl(), "updates.get", 2, args, request))
            // The retry sends the same arguments, so both attempts carry one snapshot of the
            // changes.
            if (!response.success && request.needsRetry)
                response = ApiClient.execute(ApiParams(Settings.getApiUrl(), "updates.get", 2, args, request))
            if (response.success) {
                if (events != null) Settings.putLong2("test_send_timestamp", request.timestamp)
                for (s in sessions) {
                    // Each session is read again by id before it is marked, so the save applies to
                    // the current row and a row deleted in the meantime is skipped.
                    val sent = ActiveRecord.selectById(WorkoutSession::class.java, s._id)
                    if (sent != null && !sent.is_sended) {
                        sent.is_sended = true
                        sent.save()
                    }
                }
            }
            return response
        } finally {
            syncing = false
        }
    }

    /**
     * Stores the server's rows; request2 carries the notifications that were new.
     */
    @JvmStatic
    fun parseSyncResult(jsonObj: JsonObject, request: ApiSyncRequest): ApiResponse {
        // Install info is stored whether or not a user is online.
        applyInstallInfo(jsonObj)
        var changes = false
        if (jsonObj.has("exercises")) {
            val rows = jsonObj.getJsonArray("exercises")
            ExerciseApi().saveExercises(rows)
            // Counts as a change only when the array is not empty.
            changes = rows.length() > 0
        }
        if (jsonObj.has("abtests"))
            AbTestRegistry.loadFromJsonArray(jsonObj.getJsonArray("abtests"))

        val notifications = NotificationSyncResult()
        val user = onlineUser(request)
        if (user != null) {
            // Boolean or evaluates both sides, so every kind of row is saved even when changes is
            // already true.
            changes = eachRow(jsonObj, "workouts") { WorkoutResponseParser.saveWorkoutRow(it) } or changes
            changes = eachRow(jsonObj, "programs") { ProgramApi.saveProgramRow(it) } or changes
            changes = eachRow(jsonObj, "norms") { NormativeRepository.importNormativeRow(it, user._id) } or changes
            changes = eachRow(jsonObj, "sessions") {
                // The row's local_id, or 0 when it has none, is passed to saveSession; the saved
                // session is marked sent, so the next sync does not send it back.
                val session = WorkoutSessionSync().saveSession(it, if (it.has("local_id")) it.getLong("local_id") else 0)
                session.is_sended = true
                session.save()
            } or changes
            // Purchases and their statuses are saved but do not count toward hasChanges.
            eachRow(jsonObj, "purchases") { PurchaseApi.savePurchase(user.ExternalId, it) }
            eachRow(jsonObj, "purchase_status") { PurchaseApi().updatePurchaseStatus(user.ExternalId, it.getString("order_id"), it) }
            if (jsonObj.has("receipt_status"))
                PurchaseApi().updateReceiptStatus(user.ExternalId, jsonObj.getJsonObject("receipt_status"))
            eachRow(jsonObj, "notifications") { row ->
                NotificationApi.saveNotification(row, user._id)?.let { notifications.notifications.add(it) }
            }
        }
        // A second back, so rows changed later in the same second are sent next time.
        Settings.putLong2("updTimeStamp", request.timestamp - 1)
        // A request made at 1000 stores 999 for the next upd, while syncTime and timestamp keep
        // 1000. updTimeStamp moves even when no user is online.
        notifications.syncTime = request.timestamp
        notifications.hasChanges = changes || notifications.notifications.size > 0
        notifications.success = true

        val result = ContentSyncResult()
        result.request2 = notifications
        result.timestamp = request.timestamp
        result.success = true
        return result
    }

    /**
     * Keeps the install id the server gave this device; the first one also sets install_time.
     */
    @JvmStatic
    fun applyInstallInfo(jsonObj: JsonObject): ApiResponse {
        if (jsonObj.has("install_id")) {
            // install_time is set only when no install_id is stored yet, so a later id replaces
            // install_id but keeps the first install_time.
            if (Settings.getLong2("install_id", 0) == 0L)
                Settings.putLong2("install_time", jsonObj.getLong("install_time"))
            Settings.putLong2("install_id", jsonObj.getLong("install_id"))
        }
        val result = ApiResponse()
        result.success = true
        return result
    }

    private fun onlineUser(request: ApiSyncRequest): User? {
        // A user who is missing or not online gives null, and only the data without a user is
        // synced.
        val user = ActiveRecord.selectById(User::class.java, request.userId)
        return if (user != null && user.isOnline) user else null
    }

    /**
     * Returns false when the key is missing or the array is empty. Rows are saved in array order,
     * and an exception from save stops the rest.
     */
    private fun eachRow(jsonObj: JsonObject, key: String, save: (JsonObject) -> Unit): Boolean {
        if (!jsonObj.has(key)) return false
        val rows = jsonObj.getJsonArray(key)
        for (i in 0 until rows.length()) save(rows.getJsonObject(i))
        return rows.length() > 0
    }
}
