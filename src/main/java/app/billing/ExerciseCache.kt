/*
 * Keeps exercise models in a lazily filled map keyed by id_external, loaded from the whole
 * Exercise table, and offers helpers that query the database directly for single lookups, batches,
 * name and image resolution, and a free-tier check. The map and the placeholder icon are shared
 * state. getCache, loadCache, putInCache and getPlaceholderIcon are synchronized on the object,
 * while clearCache only nulls the map so that the next getCache reloads it. matchesFilters works
 * on models alone and touches no state.
 */
package app.billing

import com.lanlator.common.dal.entities.Exercise
import com.lanlator.common.models.ExerciseModel
import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Query
import com.lanlator.queryorm.lib.QueryBuilder
import app.search.ExerciseFilter
import app.enums.Equipment
import app.enums.ExperienceLevel
import app.enums.Mechanics
import app.constants.ConfigKey
import app.constants.DrawableResource
import app.i18n.SvgNames
import app.i18n.TranslationStore
import settings.AppSettings
import text.util.StringUtils
import java.util.HashMap
import java.util.Locale

/**
 * Lazily-loaded in-memory cache of the exercise catalogue plus fast lookup helpers.
 */
object ExerciseCache {

    /**
     * Keys are id_external values, and only rows with a positive id_external are stored. Null or
     * empty makes getCache reload.
     */
    private var exerciseCache: HashMap<Long, ExerciseModel>? = null
    /**
     * This is filled on first use by getPlaceholderIcon and then reused.
     */
    private var iconCache: Any? = null

    /**
     * Returns true if the user may add/edit an exercise (free or Pro).
     * Free users face a limit of [ConfigKey.maxFreeExercises] exercises.
     */
    @JvmStatic
    fun isWithinFreeLimit(userId: Long): Boolean {
        // Pro users skip the count query entirely.
        if (PurchaseCache.isCurrentUserPro()) return true
        val cursor = QueryBuilder()
            .select(
                Query(Exercise::class.java)
                    .whereEquals("id_user_exercise", userId)
            )
        // This counts the rows whose id_user_exercise equals userId, and the cursor is closed
        // before the limit is compared.
        val exerciseCount = cursor.count()
        cursor.close()
        // The comparison is strict: with a limit of 10, a user who already has 10 exercises gets
        // false.
        return exerciseCount < AppSettings.remoteConfig
            .countItems(ConfigKey.maxFreeExercises)
    }

    @JvmStatic
    fun clearCache() {
        // This is not synchronized and only drops the reference, so the next getCache call
        // rebuilds the map.
        exerciseCache = null
    }

    @JvmStatic
    fun findByExternalId(entryId: Long): Exercise? =
        ActiveRecord.selectSingle(
            Exercise::class.java,
            Query(Exercise::class.java)
                .whereEquals("id_external_normative", entryId)
                .build()
        )

    @JvmStatic
    fun loadByNormative(normativeSessionId: Long): Map<Long, ExerciseModel> {
        val cache = HashMap<Long, ExerciseModel>()
        // The subquery collects the distinct id_norm_workoutsetnorm values of the workoutnorm rows
        // for this session, and the exercises whose id_external_normative is among them are
        // returned.
        val query = java.lang.String.format(
            "SELECT * FROM %s WHERE %s IN(SELECT DISTINCT %s FROM %s WHERE %s = %s)",
            "exercise", "id_external_normative", "id_norm_workoutsetnorm",
            "workoutnorm", "id_workout_workoutsetnorm", normativeSessionId,
        )
        for (exercise in QueryBuilder().rawQuery(Exercise::class.java, query).list(true)) {
            // Exercises without a positive id_external are skipped, so they cannot collide under
            // key 0.
            if (exercise.id_external > 0) {
                cache[exercise.id_external] = ExerciseModel(exercise)
            }
        }
        return cache
    }

    @JvmStatic
    @Synchronized
    fun getPlaceholderIcon(): Any? {
        // If readRecord yields null, the read is retried on the next call.
        if (iconCache == null) {
            iconCache = AppSettings.remoteConfig.readRecord(
                DrawableResource.ic_wallpaper_grey_400_24dp
            )
        }
        return iconCache
    }

    @JvmStatic
    fun getModel(exerciseExternalIdOrId: Long): ExerciseModel? {
        // The id is matched only against id_external_normative, through findByExternalId.
        val exercise = findByExternalId(exerciseExternalIdOrId)
        return if (exercise == null) null else ExerciseModel(exercise)
    }

    @JvmStatic
    @Synchronized
    fun getCache(): HashMap<Long, ExerciseModel>? {
        val c = exerciseCache
        // An empty map also triggers a reload, so a table with no positive id_external rows is
        // re-queried on every call.
        if (c == null || c.size == 0) {
            loadCache()
        }
        return exerciseCache
    }

    @JvmStatic
    fun getName(normKey: Long): String {
        // The translated title is preferred and the exercise name is the fallback. An empty
        // string is returned when both are missing.
        var name: String? = TranslationStore.getNormTitle(normKey.toInt())
        // The translation lookup narrows normKey to Int, while the fallback database lookup uses
        // the full Long.
        if (StringUtils.isEmpty(name)) {
            val exercise = findByExternalId(normKey)
            if (exercise != null) {
                name = exercise.name
            }
        }
        return name ?: ""
    }

    @JvmStatic
    fun getImage(normKey: Long): Any? =
        AppSettings.drawableLoader.getValue(
            SvgNames.svgNormKey(normKey),
            AppSettings.theme.isDarkTheme(),
        )

    // ── Internal ──────────────────────────────────────────────────────────────

    @Synchronized
    private fun loadCache() {
        val iStartTime = System.currentTimeMillis()
        // The map is replaced before the query runs. If selectAll fails, an empty map is left
        // behind and the next getCache retries.
        exerciseCache = HashMap<Long, ExerciseModel>()
        val exercises = ActiveRecord.selectAll(
            Exercise::class.java,
            Query(Exercise::class.java),
        )
        for (exercise in exercises) {
            if (exercise.id_external > 0L) {
                exerciseCache!![exercise.id_external] = ExerciseModel(exercise)
            }
        }
        val iStopTime = System.currentTimeMillis()
        AppSettings.logger.log(
            "Exercise cache",
            "Execution time: ${iStopTime - iStartTime} ms"
        )
    }

    @JvmStatic
    fun matchesFilters(model: ExerciseModel, filter: ExerciseFilter): Boolean {
        // Each filter runs only while the model is still visible, so the first failing filter
        // decides the result.
        var visible = true
        if (!StringUtils.isEmpty(filter.query)) {
            val trimmedName = model.name!!.lowercase(Locale.getDefault())
            val trimmedModel = filter.query!!.lowercase(Locale.getDefault())
            // This is a case-insensitive substring test using the default locale. The name must
            // not be null.
            visible = trimmedName.contains(trimmedModel)
        }
        if (visible && filter.muscle != null) {
            visible = model.entity.mainMuscle == filter.muscleIcon()
        }
        if (visible && filter.category != null) {
            // Category is a bitmask: any shared bit passes, for example mask 0b0110 against
            // category 0b0100 gives 4 and stays visible.
            visible = (filter.categoryIcon() and model.entity.category) > 0
        }
        // A null or none value for mechanics, equipment or level means that filter is not applied.
        if (visible && filter.exerciseType != null && filter.exerciseType != Mechanics.none) {
            visible = model.entity.mechanicsType == filter.typeIcon()
        }
        if (visible
            && filter.equipment != null
            && filter.equipment != Equipment.none
        ) {
            visible = model.entity.equipment == filter.equipmentIcon()
        }
        if (visible && filter.difficulty != null && filter.difficulty != ExperienceLevel.none) {
            visible = model.entity.level == filter.difficultyIcon()
        }
        return visible
    }

    @JvmStatic
    @Synchronized
    fun putInCache(exerciseModel: ExerciseModel) {
        val cache = exerciseCache
        // This is a no-op while the cache is not loaded, so it never creates the map.
        cache?.set(exerciseModel.entity.id_external, exerciseModel)
    }

    /**
     * The ids are matched against id_external_normative as strings. The result is keyed by
     * id_external and skips non-positive ids.
     */
    fun findByExternalIds(idsExternal: List<String>): Map<Long, ExerciseModel> {
        val query = Query(Exercise::class.java)
            .whereIn("id_external_normative", idsExternal)
            .build()
        val items = ActiveRecord.selectAll(Exercise::class.java, query)
        val cache = HashMap<Long, ExerciseModel>()
        for (exercise in items) {
            if (exercise.id_external > 0L) {
                cache[exercise.id_external] = ExerciseModel(exercise)
            }
        }
        return cache
    }
}
