/*
 * Keeps one in-memory map of translation keys to LangModel, filled on first use and reused until
 * clearCache resets it. Loading puts in the language returned for index 0 first and then lays the
 * current language over it, so keys missing from the current language keep the baseline text. A
 * language not yet flagged loaded is read from remote XML, saved into the database and flagged; a
 * flagged language is selected straight from the database. Every lookup goes through
 * loadedTranslations, so any read may block on the first load.
 */
package app.i18n

import app.billing.LanguageManager
import app.constants.NamedSyncEntity
import app.constants.ResourceType
import settings.AppSettings
import app.xmlimport.TextTranslationParser
import text.util.StringUtils
import com.lanlator.common.dal.entities.Language
import com.lanlator.common.dal.entities.Rank
import com.lanlator.common.dal.entities.TextTranslation
import com.lanlator.common.models.LangModel
import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.DatabaseManager
import java.util.HashMap

object TranslationStore {
    /**
     * Null means not loaded; only ensureLoaded sets it and clearCache resets it.
     */
    private var translations: MutableMap<String, LangModel>? = null

    @JvmStatic
    fun translateFormatted(key: String): String {
        val text = lookup(key)
        // A missing key gives "", which is returned without formatting.
        return if (!StringUtils.isEmpty(text)) StringUtils.format(text) else text
    }

    @JvmStatic
    fun translateAlternate(key: String): String {
        val text = lookup(key)
        return if (!StringUtils.isEmpty(text)) StringUtils.formatAlternate(text) else text
    }

    /** The alternate translation of this key. */
    val String.alt: String
        get() = translateAlternate(this)

    @JvmStatic
    fun getTranslations(): Map<String, LangModel>? {
        // Goes through loadedTranslations, which loops until the map exists, so despite the
        // nullable type this does not return null.
        return loadedTranslations()
    }

    @JvmStatic
    fun getNormTitle(normId: Int): String {
        // For normId 7 the key is "norm_7_title"; an unknown id gives "".
        return lookup("norm_${normId}_title")
    }

    @JvmStatic
    fun getProgramTitle(programId: Long): String {
        return lookup("program_${programId}_title")
    }

    @JvmStatic
    fun getRankTitle(rank: Rank): String {
        // Short name, a space, then the translated word for "rank"; if "rank" has no translation
        // the result ends in a trailing space, e.g. "Sgt ".
        return "${rank.short_name} ${lookup("rank")}"
    }

    @JvmStatic
    fun lookup(key: String): String {
        val map = loadedTranslations()
        // A missing key yields "" rather than null, so callers cannot tell it apart from a key
        // whose stored text is empty.
        return if (map.containsKey(key)) {
            val lm = map[key]!!
            lm.Value
        } else {
            ""
        }
    }

    /**
     * Reads the index-0 language straight from the database without touching the cache, and marks
     * each model unconfirmed.
     */
    @JvmStatic
    fun loadDefaultTranslations(): Map<String, LangModel> {
        val defaults = HashMap<String, LangModel>()
        val listForEn = ActiveRecord.selectAllByColumnVal(
            TextTranslation::class.java, "language_id", LanguageManager.getLanguage(0)._id
        )

        for (tr in listForEn) {
            val model = LangModel(tr)
            model.IsConfirmed = false
            defaults[model.Key] = model
        }
        return defaults
    }

    /**
     * Same database read for the current language, leaving IsConfirmed as LangModel sets it; the
     * cache is not touched.
     */
    @JvmStatic
    fun loadSecondaryTranslations(): Map<String, LangModel> {
        val secondary: MutableMap<String, LangModel> = HashMap()
        val list = ActiveRecord.selectAllByColumnVal(
            TextTranslation::class.java,
            "language_id",
            LanguageManager.getCurrentLanguage()._id
        )
        for (tr in list) {
            val model = LangModel(tr)
            secondary[model.Key] = model
        }
        return secondary
    }

    @JvmStatic
    @Synchronized
    fun ensureLoaded() {
        // The method is synchronized, so concurrent first callers wait for a single load, and
        // later callers return here once the map is set.
        if (translations != null) {
            return
        }

        val start = System.currentTimeMillis()
        AppSettings.logger.log("Performance", "Start loading translations")

        // The map is filled in full locally and only then published, so readers never see a
        // half-filled cache.
        val loaded = HashMap<String, LangModel>()

        val en = LanguageManager.getLanguage(0)
        val current = LanguageManager.getCurrentLanguage()

        // Load the default language first (baseline)
        loadLanguage(en, loaded)

        // Overlay current language if different
        if (en.code != current.code) {
            // Runs after the baseline, so keys present in both languages end up with the current
            // language's text.
            loadLanguage(current, loaded)
        }

        translations = loaded
        AppSettings.logger.log("Performance", "End loading translations ${System.currentTimeMillis() - start}")
    }

    /**
     * Reads from the database when the language is flagged loaded, otherwise from remote XML if
     * any matches; each entry replaces any earlier entry with the same key in target.
     */
    private fun loadLanguage(language: Language, target: MutableMap<String, LangModel>) {
        var models: List<TextTranslation> = listOf()

        if (language.isLoaded) {
            val localTs = System.currentTimeMillis()
            AppSettings.logger.log("Performance", "Start selecting language ${language._id} from db")

            models = ActiveRecord.selectAllByColumnVal(
                TextTranslation::class.java,
                "language_id",
                language._id
            )

            AppSettings.logger.log(
                "Performance",
                "End selecting language ${language._id} from db ${System.currentTimeMillis() - localTs}"
            )
        } else {
            val entity = object : NamedSyncEntity {
                override val name: String
                    get() = advancedStringsKey(language)
            }

            // The name is "advanced_strings_" plus the language code, e.g. "advanced_strings_de";
            // with no match, models stays empty and nothing is added to target.
            if (AppSettings.remoteConfig.matches(entity.name, ResourceType.xml)) {
                val ts = System.currentTimeMillis()
                AppSettings.logger.log("Performance", "Start parsing languae xml with language ${language._id}")

                val parser = TextTranslationParser(AppSettings.remoteConfig.openSource(entity))
                models = parser.parseTranslations(language._id.toInt())

                AppSettings.logger.log("Performance", "End parsing languae xml with language ${language._id} ${System.currentTimeMillis() - ts}")

                val save_ts = System.currentTimeMillis()
                AppSettings.logger.log("Performance", "Start saving translations into db ${language._id}")

                val tx = DatabaseManager.getInstance().getDatabase()
                // The per-row saves run between one begin and end of a transaction.
                tx.beginTransaction()
                for (tr in models) {
                    tr.save()
                }
                tx.endTransaction()
                AppSettings.logger.log(
                    "Performance",
                    "End saving translations into db ${language._id} ${System.currentTimeMillis() - save_ts}"
                )
            }

            language.isLoaded = true
            language.save()
        }

        for (tr in models) {
            // A translation with a null key throws here, which aborts ensureLoaded and leaves the
            // cache null.
            val key = tr.key!!
            val model = LangModel(tr)
            target[key] = model
        }
    }

    private fun loadedTranslations(): Map<String, LangModel> {
        // Loops because clearCache can null the map between ensureLoaded and this read, since that
        // read is outside the lock; each pass reloads and retries.
        while (true) {
            ensureLoaded()
            translations?.let { return it }
        }
    }

    private fun advancedStringsKey(language: Language): String {
        return "advanced_strings_${language.code}"
    }

    fun clearCache() {
        // Not synchronized; the next read reloads from the database or XML.
        translations = null
    }

    val size: Int
        get() {
            // Counts keys after the merge and triggers a load first if needed.
            return loadedTranslations().size
        }

    fun getProgramDescription(programId: Int): String {
        // Keys follow "program_<id>_desc"; the workout lookups use the same "<kind>_<id>_<field>"
        // shape.
        return lookup("program_${programId}_desc")
    }

    fun getWorkoutDescription(workoutId: Int): String {
        return lookup("workout_${workoutId}_desc")
    }

    fun getWorkoutTitle(workoutId: Int): String {
        return lookup("workout_${workoutId}_title")
    }
}
