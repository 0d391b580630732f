/*
 * Chooses the app language from the stored preference, the device locale and the Language table,
 * caches the choice, and persists changes. getLanguage and loadCurrentLanguage resolve and cache
 * the language rows. syncLanguage validates the stored choice against the bundled language list
 * and then calls saveLanguage. saveLanguage writes "langId_external", clears this object's cache
 * along with the TranslationStore, DeclensionFormatter and ExerciseCache caches, and sets the
 * device locale. resolveLanguageCode narrows any code to "ru" or "en".
 */
package app.billing

import com.lanlator.common.dal.entities.Language
import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Query
import app.model.IdNameArrays
import app.constants.SyncEntity
import app.enums.FeatureFlag
import app.i18n.TranslationStore
import app.xmlimport.LanguageParser
import settings.AppSettings
import text.util.StringUtils
import com.annimon.stream.Stream
import app.config.Settings
import java.util.Locale

/**
 * Language sync, selection, and preference persistence.
 *
 * The language choice is kept in two places:
 *   - [app.config.Settings] ("langId_external") for language selection across sessions
 *   - [AppSettings.device] for the current-language code
 *
 * Call [saveLanguage] whenever the user selects a new language.
 */
@Suppress("StaticFieldLeak")
object LanguageManager {

    // ── Supported languages ───────────────────────────────────────────────────

    private val supportedLanguages = arrayOf("ru")

    // ── Cache ─────────────────────────────────────────────────────────────────

    /** Cached currently-selected [Language]. Reset via [resetCache]. */
    private var currentLanguage: Language? = null
    /**
     * This caches getLanguage's result. While it is set, getLanguage returns it whatever argument
     * is passed.
     */
    private var languageByCode: Language? = null

    /**
     * This is called only from saveLanguage, so both cached languages are re-resolved after a
     * change.
     */
    private fun resetCache() {
        currentLanguage = null
        languageByCode = null
    }

    // ── Read ──────────────────────────────────────────────────────────────────

    @JvmStatic
    fun getLanguage(languageId: Int): Language {
        if (languageByCode == null) {
            val lang: Language
            // A positive argument is looked up by primary id. Otherwise the stored external id is
            // used, or, when none is stored, the language is derived from the device code.
            if (languageId > 0) {
                lang = ActiveRecord.selectById(Language::class.java, languageId.toLong())
            } else {
                var langId = Settings.getLong2("langId_external", 0)
                if (langId <= 0L) {
                    // The exact device code is tried first, for example "ru", and then its
                    // resolved code, so "de" with no matching row falls back to "en".
                    val deviceCode = AppSettings.device.getLanguageCode()
                    val code = when {
                        !StringUtils.isEmpty(deviceCode) -> deviceCode.lowercase(Locale.getDefault())
                        else -> resolveLanguageCode(null)
                    }
                    var fallback = ActiveRecord.selectByColumnVal(
                        Language::class.java, "code_language", code
                    )
                    if (fallback == null) {
                        fallback = ActiveRecord.selectByColumnVal(
                            Language::class.java,
                            "code_language",
                            resolveLanguageCode(code),
                        )
                    }
                    langId = fallback.externalId
                }
                lang = ActiveRecord.selectByColumnVal(
                    Language::class.java, "external_id", langId
                )
            }
            // The cached result is the row whose code equals resolveLanguageCode(lang.code), so a
            // "uk" language is answered with the "en" row.
            languageByCode = ActiveRecord.selectByColumnVal(
                Language::class.java,
                "code_language",
                resolveLanguageCode(lang.code),
            )
        }
        return languageByCode!!
    }

    @JvmStatic
    fun getLanguageChoices(): IdNameArrays {
        val arrays = IdNameArrays()
        val currentLang = getCurrentLanguage()
        val maxTranslated = TranslationStore.size
        val languages = ActiveRecord.selectAll(
            Language::class.java,
            Query(Language::class.java)
                .orderBy("translated_cnt_language")
                .thenOrderBy("name_language"),
        )

        arrays.names = Array(languages.size) { "" }
        arrays.ids = LongArray(languages.size)

        for (n in languages.indices) {
            val language = languages[n]
            // This is an integer percentage capped at 100, for example 450 of 500 translated gives
            // 90.
            val rawPercent = language.translated_cnt * 100 / maxTranslated
            val percent = if (rawPercent > 100) 100 else rawPercent
            // Members of test group 1 see the names without the percentage.
            if (AbTestRegistry.isTestGroup(FeatureFlag.PercentsInSelectLanguage, 1)) {
                arrays.names[n] = String.format("%s - %s", language.NameNative, language.name)
            } else {
                arrays.names[n] = String.format("%s - %s (%s%%)", language.NameNative, language.name, percent)
            }
            arrays.ids[n] = language.externalId
            // This records the index of the current language, matched by _id, so it can be moved
            // to the front.
            if (language._id == currentLang._id) {
                arrays.count = n
            }
        }

        // Swap current language to position 0 for default selection
        val tempId = arrays.ids[arrays.count]
        val tempName = arrays.names[arrays.count]
        arrays.ids[arrays.count] = arrays.ids[0]
        arrays.names[arrays.count] = arrays.names[0]
        arrays.ids[0] = tempId
        arrays.names[0] = tempName
        // After the swap the current language sits at index 0, so count is reset to select it.
        arrays.count = 0

        return arrays
    }

    @JvmStatic
    fun getCurrentLanguage(): Language {
        // This is loaded lazily and reset only through saveLanguage.
        if (currentLanguage == null) {
            loadCurrentLanguage()
        }
        return currentLanguage!!
    }

    @JvmStatic
    fun getCurrentLanguageCode(): String {
        if (currentLanguage == null) {
            loadCurrentLanguage()
        }
        return currentLanguage!!.code!!
    }

    private fun loadCurrentLanguage() {
        // getLanguage(0) supplies a default external id, which is used only when no
        // "langId_external" value is stored.
        val lan = getLanguage(0)
        currentLanguage = ActiveRecord.selectByColumnVal(
            Language::class.java,
            "external_id",
            Settings.getLong2("langId_external", lan.externalId),
        )
    }

    // ── Writes ────────────────────────────────────────────────────────────────

    /**
     * Ensures the stored country/language selection is valid against the bundled language
     * catalog.
     */
    @JvmStatic
    fun syncLanguage() {
        // Country fallback
        val country = Settings.getString2("country", "default")
        val normalizedCountry = country!!.lowercase(Locale.getDefault())
        // An empty or "default" country is replaced with the device country code.
        if (StringUtils.isEmpty(normalizedCountry) || normalizedCountry == "default") {
            Settings.putString2("country", AppSettings.device.getCountryCode())
        }

        var languageId = Settings.getLong2("langId_external", 0)
        // The languages come from the bundled source, not from the Language table.
        val languages = LanguageParser(AppSettings.remoteConfig.openSource(SyncEntity.languages)).parseItems()

        if (languageId <= 0L) {
            val deviceCode = AppSettings.device.getLanguageCode()
            val code = when {
                !StringUtils.isEmpty(deviceCode) -> deviceCode.lowercase(Locale.getDefault())
                else -> resolveLanguageCode(null)
            }
            // An exact code match is tried first, then the resolved code. single() expects exactly
            // one language with that code.
            var selected = Stream.of(languages).filter { lang -> lang.code == code }
                .findFirst().orElse(null)
            if (selected == null) {
                selected = Stream.of(languages).filter { lang -> lang.code == resolveLanguageCode(code) }
                    .single()
            }
            languageId = selected!!.externalId
        }

        // The stored or derived id must appear exactly once in the bundled list, and its code
        // becomes the locale passed to saveLanguage.
        val selected = (Stream.of(languages).filter { lang -> lang.externalId == languageId }
            .single() as Language)
        saveLanguage(languageId, selected.code!!)
    }

    /**
     * Persists [languageId] (external_id) as the user's preference, clears the
     * language-dependent caches and applies [countryCode] as the current-language code,
     * or the current language's code when [countryCode] is empty.
     */
    @JvmStatic
    fun saveLanguage(languageId: Long, countryCode: String?) {
        // The id is stored before resetCache, so the getCurrentLanguage call below reloads using
        // the new preference.
        Settings.putLong2("langId_external", languageId)
        resetCache()
        TranslationStore.clearCache()
        DeclensionFormatter.clearCache()
        ExerciseCache.clearCache()

        val code = if (StringUtils.isEmpty(countryCode)) {
            getCurrentLanguage().code!!
        } else {
            countryCode!!
        }
        // The locale is the given countryCode, or the newly selected language's code when
        // countryCode is empty.
        AppSettings.device.setLocale(code)
    }

    // ── Code resolution ───────────────────────────────────────────────────────

    /**
     * Maps a device-reported code to one of the supported language codes.
     * Falls back to "en" for unsupported locales.
     */
    fun resolveLanguageCode(countryCode: String?): String {
        // A null or empty code maps to "en".
        if (StringUtils.isEmpty(countryCode)) return "en"
        val matched = Stream.of(*supportedLanguages)
            .anyMatch { countryCode!!.lowercase(Locale.getDefault()) == it }
        return if (matched) "ru" else "en"
    }

    @JvmStatic
    fun isSupportedLanguage(language: Language): Boolean =
        language.code == "ru" || language.code == "en" || language.code == "uk"
}
