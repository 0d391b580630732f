/*
 * Keeps a local table of A/B tests in step with rows from the server, assigns this install to a
 * group in each test, and records and batches test events for upload. loadFromJsonArray parses
 * each row, saveModel settles version compatibility, group and eligibility and saves it, then
 * reloadTests rebuilds the in-memory list of tests the user is in. That list, loaded lazily by the
 * tests getter, backs isTestActive and isTestGroup. logTestEvent stores one row per event, which
 * collectTestEvents later reads together with one still-alive entry per listed test.
 */
package app.billing

import app.config.Settings
import app.constants.ConfigKey
import settings.AppSettings
import app.enums.AnalyticsEvent
import app.enums.FeatureFlag
import app.enums.ItemState
import app.json.JsonArray
import app.json.JsonObject
import dates.DateUtils2
import com.lanlator.common.dal.entities.AbTest
import com.lanlator.common.dal.entities.AbTestEvent
import com.lanlator.common.models.AbTestModel
import com.lanlator.common.support.json.JSONException
import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.ComparisonOperator
import com.lanlator.queryorm.lib.Query
import java.util.Locale
import kotlin.math.floor

object AbTestRegistry {

    /**
     * Null means not loaded yet; reloadTests replaces the whole list, and nothing here sets it
     * back to null.
     */
    private var cachedTests: List<AbTest>? = null

    @JvmStatic
    val tests: List<AbTest>?
        get() {
            if (cachedTests == null) reloadTests()
            return cachedTests
        }

    @JvmStatic
    fun collectTestEvents(timeDelta: Long): JsonArray? {
        val lastSend = Settings.getLong2("test_send_timestamp", 0L)
        val intervalDelta = if (Settings.initialized) {
            AppSettings.remoteConfig.countItems(ConfigKey.abtesteventsSendIntevalMinutes_Test) * 60
        } else {
            AppSettings.remoteConfig.countItems(ConfigKey.abtesteventsSendIntevalMinutes) * 60
        }

        // Returns null while the last send is too recent. Example: updTimeStamp 1000, timeDelta 0
        // and a count of 10 give intervalDelta 600, so any lastSend above 400 sends nothing.
        if (lastSend > Settings.getLong2("updTimeStamp", 0L) + timeDelta - intervalDelta) return null

        // Loads only the stored events whose device timestamp is later than lastSend shifted by
        // timeDelta; the bound is passed as a string.
        val events = ActiveRecord.selectAll(AbTestEvent::class.java, Query(AbTestEvent::class.java).whereCompare("dvctimestamp_abtestevent", "" + (lastSend + timeDelta), ComparisonOperator.IsGreaterThan))

        val result = JsonArray()
        val dictTests = tests
        // Appends one testStillAlive entry per listed test, stamped with updTimeStamp, so each
        // test the user is in is reported even with no real events; these entries go into the
        // batch only and are not saved.
        for (item in dictTests!!) {
            val testEvent = AbTestEvent()
            testEvent.dvctimestamp = Settings.getLong2("updTimeStamp", 0L)
            testEvent.group_number = item.group_number
            testEvent.iteration = item.iteration
            testEvent.test_id = item.external_id
            testEvent.type_id = AnalyticsEvent.testStillAlive.index
            events.add(testEvent)
        }

        for (event in events) {
            // An event that fails to serialise is printed and skipped, and the rest still go into
            // the array; every timestamp is shifted by timeDelta.
            try {
                val ev = JsonObject()
                ev.put("install_id", Settings.getLong2("install_id", 0L).toString())
                ev.put("timestamp", event.dvctimestamp + timeDelta)
                ev.put("test_id", event.test_id)
                ev.put("group_number", event.group_number)
                ev.put("iteration", event.iteration)
                ev.put("type_id", event.type_id)
                result.add(ev)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Keeps the stored group when the existing test has a group within the weight list and is not
     * in apply status; otherwise draws a new group at random, weighted by groupWeigths.
     */
    private fun chooseGroup(model: AbTestModel, test: AbTest?): Int {
        if (test != null && test.group_number < model.groupWeigths.size && test.status != "apply") {
            return test.group_number
        }

        val groups = ArrayList<Int>()
        var max = 0
        for (i in model.groupWeigths.indices) {
            groups.add(i)
            max += model.groupWeigths[i]
        }

        // Weighted random pick: each group index appears as many times as its weight
        val seq = ArrayList<Int>()
        for (i in groups.indices) {
            for (h in 0 until model.groupWeigths[i]) {
                seq.add(groups[i])
            }
        }

        // Example: weights [1, 3] give seq [0, 1, 1, 1] and max 4; an index from 0 to 3 picks
        // group 0 with chance 1/4 and group 1 with chance 3/4.
        val index = floor(Math.random() * max).toInt()
        return seq[index]
    }

    @JvmStatic
    @Synchronized
    fun reloadTests() {
        // Revisits tests flagged incompatible whose minimum version is now met; those with no
        // maximum (0) or a maximum at least the current version are saved again, and saveModel
        // then clears the flag.
        val incompatibleTests = ActiveRecord.selectAll(AbTest::class.java,
                Query(AbTest::class.java)
                        .whereBool("version_incompatible_abtest", true)
                        .whereCompare("app_version_abtest", AppSettings.appInfo.versionCode, ComparisonOperator.IsLessThanOrEqualTo))
        for (item in incompatibleTests) {
            val maxVersion = item.maxAppVersion
            if (maxVersion == 0 || maxVersion >= AppSettings.appInfo.versionCode) {
                saveModel(AbTestModel(item))
            }
        }

        // The list holds only compatible tests the user is in whose status is enabled or apply.
        cachedTests = ActiveRecord.selectAll(AbTest::class.java,
                Query(AbTest::class.java)
                        .whereBool("is_in_test_abtest", true)
                        .whereBool("version_incompatible_abtest", false)
                        .whereIn("status_abtest", arrayOf("enabled", "apply").toList()))
    }

    /**
     * Country and language each match when listed, or when the list is the single entry "all"; an
     * unset country reads as "all". For tests limited to new users, an install older than the
     * test's timestamp passes only if a stored test exists with a status other than enabled and
     * apply; in every other case the status check passes.
     */
    private fun isInTest(model: AbTestModel, test: AbTest?): Boolean {
        val currentLanguage = LanguageManager.getCurrentLanguage()

        val matchesCountry = model.countries.contains(Settings.getString2("country", "all")!!.lowercase(Locale.getDefault()))
                || (model.countries.size == 1 && model.countries[0] == "all")
        val matchesLanguage = model.languages.contains(currentLanguage.code)
                || (model.languages.size == 1 && model.languages[0] == "all")

        val matchesStatus = if (model.entity.for_new_users && Settings.getLong2("install_time", 0L) < model.entity.timestamp) {
            test != null && (ItemState.valueOf(test.status!!) !== ItemState.enabled
                    && ItemState.valueOf(test.status!!) !== ItemState.apply)
        } else {
            true
        }

        return matchesCountry && matchesLanguage && matchesStatus
    }

    /**
     * Goes through the tests getter, so the first call loads the list from the database.
     */
    private fun hasTest(id: Int): Boolean {
        for (test in tests!!) {
            if (test.external_id == id) return true
        }
        return false
    }

    @JvmStatic
    fun isTestActive(test: FeatureFlag): Boolean {
        // The flag's index is used as the test's external id.
        return hasTest(test.index)
    }

    private fun hasTestGroup(id: Int, group: Int): Boolean {
        for (test in tests!!) {
            if (test.external_id == id && test.group_number == group) return true
        }
        return false
    }

    @JvmStatic
    fun isTestGroup(test: FeatureFlag, group: Int): Boolean {
        return hasTestGroup(test.index, group)
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun loadFromJsonArray(jArray: JsonArray) {
        val count = jArray.length()
        // Every row is saved before the single reload, so the list reflects the whole batch; a
        // JSONException on any row stops the loop and skips the reload.
        for (i in 0 until count) {
            saveModel(parseTestRow(jArray.getJsonObject(i)))
        }
        reloadTests()
    }

    @JvmStatic
    fun logTestEvent(testEnum: FeatureFlag, eventType: AnalyticsEvent) {
        // Looks up the stored test by external id, and the event records that test's current group
        // and iteration.
        val test = ActiveRecord.selectSingle(AbTest::class.java,
                Query(AbTest::class.java).whereInt("external_id_abtest", testEnum.index))

        val event = AbTestEvent()
        event.dvctimestamp = DateUtils2.now()
        event.group_number = test.group_number
        event.iteration = test.iteration
        event.test_id = test.external_id
        event.type_id = eventType.index
        event.save()
    }

    private fun saveModel(model: AbTestModel) {
        var test = ActiveRecord.selectSingle(AbTest::class.java,
                Query(AbTest::class.java).whereInt("external_id_abtest", model.entity.external_id))

        // Reusing the stored row id makes save update that row instead of adding a duplicate.
        if (test != null) model.entity._id = test._id

        // Compatible when the minimum version is at or below the current one and the maximum is
        // non-positive or at least the current one. Example: app_version 10, max 0, current 12
        // gives compatible.
        if (model.entity.app_version <= AppSettings.appInfo.versionCode && (model.entity.maxAppVersion <= 0 || model.entity.maxAppVersion >= AppSettings.appInfo.versionCode)) {
            model.entity.version_incompatible = false
            // A stored row that was incompatible is ignored, so chooseGroup draws a fresh group
            // for it.
            if (test != null && test.version_incompatible) test = null

            when {
                model.status === ItemState.enabled -> {
                    model.entity.group_number = chooseGroup(model, test)
                }
                // Apply takes the server's apply_group and is then stored as enabled.
                model.status === ItemState.apply -> {
                    model.entity.group_number = model.apply_group
                    model.status = ItemState.enabled
                }
                // Deleted removes the row and returns before the eligibility check and save.
                model.status === ItemState.deleted -> {
                    model.entity.delete()
                    return
                }
            }

            model.entity.is_in_test = isInTest(model, test)
            model.entity.save()
        } else {
            // An incompatible test is saved with only the flag set; no group is chosen.
            model.entity.version_incompatible = true
            model.entity.save()
        }
    }

    @Throws(JSONException::class)
    fun parseTestRow(row: JsonObject): AbTestModel {
        val test = AbTest()
        test.external_id = row.getInt("id")
        test.countries = row.getString("countries")
        test.languages = row.getString("languages")
        test.group_weigths = row.getString("group_weigths")
        test.for_new_users = row.getInt("for_new_users") == 1
        test.iteration = row.getInt("iteration")
        test.status = row.getString("status")
        test.timestamp = row.getLong("timestamp")
        test.app_version = row.getInt("app_version")
        test.maxAppVersion = row.getInt("max_app_version")

        val model = AbTestModel(test)
        model.apply_group = row.getInt("apply_group")
        return model
    }


}
