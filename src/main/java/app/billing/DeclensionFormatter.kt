/*
 * Picks the count-dependent word form for a counter label in a given language from Declension rows
 * held in memory, and builds relative-time strings on top of it. Public callers resolve a language
 * id through LanguageManager. getDeclensionOrDefault then keeps the rows for that word, language
 * and sub level 0, sorts them with RuleComparator, and hands them to pickForNumber, where the last
 * matching rule wins. The row list is loaded on first read under cacheLock and dropped by
 * clearCache, which LanguageManager.saveLanguage calls after a language change so the next lookup
 * reloads.
 */
package app.billing

import com.lanlator.common.dal.entities.Declension
import com.lanlator.common.models.DeclensionModel
import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Query
import app.enums.CounterLabel
import app.enums.RepeatMode
import dates.DateUtils2
import java.util.ArrayList
import java.util.Date

/**
 * Resolves pluralised forms of counters (e.g. "%Q% раз" → "5 раз").
 *
 * Declension rules are read from the Declension table and kept in memory.
 * Call [clearCache] to force a reload from the database.
 */
object DeclensionFormatter {

    private val cacheLock = Any()
    /**
     * Null means not loaded yet. getDeclensions fills it while holding cacheLock.
     */
    private var declensionCache: List<Declension>? = null

    // ── Public API ────────────────────────────────────────────────────────────

    /**
     * Returns "5 раз" style string for word of kind [wordType], count [count],
     * for the currently selected language, falling back to the language
     * resolved by [LanguageManager.getLanguage].
     *
     * @param useOriginal if true the numeric count is NOT prepended when %Q% is absent
     */
    @JvmStatic
    fun getDeclension(wordType: CounterLabel, count: Long, useOriginal: Boolean): String? {
        // If the current language has no matching rule, the lookup is repeated with the id of the
        // language that getLanguage returns. The result can still be null when neither language
        // matches.
        val langId = LanguageManager.getCurrentLanguage()._id.toInt()
        return getDeclensionOrDefault(wordType, count, useOriginal, langId)
            ?: LanguageManager.getLanguage(langId)._id.toInt()
                .let { defaultLangId -> getDeclensionOrDefault(wordType, count, useOriginal, defaultLangId) }
    }

    /**
     * Returns the declension for the currently selected language.
     *
     * @param defaultValue returned when no matching rule is found
     */
    @JvmStatic
    fun getDeclensionWithDefault(
        wordType: CounterLabel,
        count: Long,
        useOriginal: Boolean,
        defaultValue: String,
    ): String {
        // Unlike getDeclension there is no second-language attempt here, so a miss in the current
        // language goes straight to defaultValue.
        val langId = LanguageManager.getCurrentLanguage()._id.toInt()
        return getDeclensionOrDefault(wordType, count, useOriginal, langId) ?: defaultValue
    }

    /**
     * Returns declension in the explicitly specified [langId], or null when no rule matches.
     */
    private fun getDeclensionOrDefault(
        wordType: CounterLabel,
        count: Long,
        useOriginal: Boolean,
        langId: Int,
    ): String? {
        val candidates = ArrayList<DeclensionModel>()
        for (decl in getDeclensions()) {
            // Only top-level rows, with sub_level 0, take part. Rows for other words or languages
            // are skipped.
            if (decl.word_id == wordType.index &&
                decl.language_id == langId &&
                decl.sub_level == 0
            ) {
                candidates += DeclensionModel(decl)
            }
        }
        if (candidates.size > 0) {
            // The sort is ascending by rule_priority, then rule_type. Because pickForNumber keeps
            // the last match, a matching rule with a higher priority overrides a lower one.
            candidates.sortWith { o1, o2 -> RuleComparator.compare(o1, o2) }
        }
        // The Long count is narrowed to Int for matching and for the text it inserts.
        return pickForNumber(candidates, count.toInt(), useOriginal)
    }

    /** "5 минут назад" style relative time string. */
    @JvmStatic
    fun timeAgo(timeInUnix: Long): String? {
        // timeInUnix is in seconds and is converted to milliseconds for Date.
        val past = Date(timeInUnix * 1000L)
        val now = Date(System.currentTimeMillis())
        // Integer division yields whole elapsed minutes, for example 125 seconds gives 2.
        var minutes = (now.time - past.time) / (1000 * 60)
        val langId = LanguageManager.getCurrentLanguage()._id.toInt()

        // Timestamps in the future are treated as 0 minutes ago.
        if (minutes < 0) minutes = 0

        return when {
            minutes < 60 ->
                getDeclensionOrDefault(CounterLabel.MinuteAgo, minutes, false, langId)
                    ?: DateUtils2.formatDate(timeInUnix)

            // From 60 minutes the unit is hours, for example 150 minutes gives HourAgo with 2.
            minutes < 1440 ->
                getDeclensionOrDefault(CounterLabel.HourAgo, minutes / 60, false, langId)
                    ?: DateUtils2.formatDate(timeInUnix)

            // 1440 minutes is one day, so 3000 minutes gives DayAgo with 2.
            minutes < 43200 ->
                getDeclensionOrDefault(CounterLabel.DayAgo, minutes / 1440, false, langId)
                    ?: DateUtils2.formatDate(timeInUnix)

            // Months are counted as 43200 minutes, which is 30 days. From 525600 minutes, which is
            // 365 days, only the formatted date is returned.
            minutes < 525600 ->
                getDeclensionOrDefault(CounterLabel.MonthAgo, minutes / 43200, false, langId)
                    ?: DateUtils2.formatDate(timeInUnix)

            else -> DateUtils2.formatDate(timeInUnix)
        }
    }

    /** Invalidates the in-memory declension cache. */
    @JvmStatic
    fun clearCache() {
        // Clearing under the same lock as getDeclensions makes the next read reload from the
        // database.
        synchronized(cacheLock) {
            declensionCache = null
        }
    }

    // ── Internal ──────────────────────────────────────────────────────────────

    private fun getDeclensions(): List<Declension> {
        synchronized(cacheLock) {
            // The load runs inside the lock, so concurrent first callers trigger only one load.
            if (declensionCache == null) loadDeclensions()
            return declensionCache!!
        }
    }

    /**
     * This takes no lock itself. Within this object it is only reached from getDeclensions, which
     * holds cacheLock.
     */
    fun loadDeclensions() {
        declensionCache = ActiveRecord.selectAll(
            Declension::class.java,
            Query(Declension::class.java),
        )
    }

    private fun pickForNumber(
        models: List<DeclensionModel>,
        itemCount: Int,
        omitCount: Boolean,
    ): String? {
        var word: String? = null
        // There is no early exit. Every model is tested and each later match overwrites word.
        for (model in models) {
            val raw: String = model.entity.numbers!!
            // The text is trimmed, split on ';' and stripped of trailing empty parts, so " 2;4; "
            // gives ["2","4"]. Any other non-numeric part makes toInt throw.
            val cleaned = raw.trim { it <= ' ' }.split(";".toRegex()).dropLastWhile { it.isEmpty() }
            val intValues = cleaned.map { it.toInt() }

            when (model.ruleType) {
                // Both bounds are inclusive: "2;4" matches 2, 3 and 4.
                RepeatMode.between -> if (intValues.size >= 2) {
                    if (intValues[0] <= itemCount && intValues[1] >= itemCount) {
                        word = model.entity.word
                    }
                }
                // This matches only when itemCount equals one of the listed values: "1;21" matches
                // 1 and 21, not 11.
                RepeatMode.multiples -> if (intValues.contains(itemCount)) {
                    word = model.entity.word
                }
                // This compares decimal text suffixes: "1" matches 1, 11, 21 and 101.
                RepeatMode.ends -> for (v in intValues) {
                    if (itemCount.toString().endsWith(v.toString())) word = model.entity.word
                }
                // The first value is an open lower bound: "5" matches 5 and every larger count.
                RepeatMode.infinity -> if (intValues.size >= 1) {
                    if (intValues[0] <= itemCount) {
                        word = model.entity.word
                    }
                }
                RepeatMode.none -> TODO()
                else -> {}
            }
        }
        if (word != null) {
            // A %Q% placeholder is replaced in place. Otherwise the count is prefixed unless
            // omitCount is set, so word "раз" with count 5 gives "5 раз".
            if (word.contains("%Q%")) {
                word = word.replace("%Q%", itemCount.toString())
            } else if (!omitCount) {
                word = String.format("%s %s", itemCount, word)
            }
        }
        return word
    }

    // ── Comparator ────────────────────────────────────────────────────────────

    private object RuleComparator : Comparator<DeclensionModel> {
        override fun compare(o1: DeclensionModel, o2: DeclensionModel): Int {
            // Rows are ordered by priority first. Only when priorities are equal does rule_type
            // break the tie, and equal values in both give 0.
            if (o1.entity.rule_priority != o2.entity.rule_priority)
                return if (o1.entity.rule_priority > o2.entity.rule_priority) 1 else -1

            return when {
                o1.entity.rule_type == o2.entity.rule_type -> 0
                o1.entity.rule_type > o2.entity.rule_type -> 1
                else -> -1
            }
        }
    }
}
