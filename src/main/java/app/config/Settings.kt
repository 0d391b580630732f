/*
 * Gives typed, static-style access to values in AppSettings.preferences(), keyed by the string
 * constants at the end of the object. Each getter reads the store again, so nothing is cached
 * here. Category filters store an enum name, or the sentinel "default" to mean no filter. The
 * saved domain and the measurement system write a default back on first read, so a getter can also
 * write. API and base URLs are built from the saved domain on every call.
 */
package app.config

import app.enums.SoundMode
import app.enums.UnitSystem
import app.enums.WorkoutCategory
import java.util.Locale
import settings.AppSettings
import text.util.StringUtils

/**
 * Typed access to the app's persisted settings (domain, filters, units, sound mode, user id).
 */
object Settings {

    @JvmStatic
    fun clearLoggedUserId()
    {
        // After removal, getLoggedUserId falls back to its default of -1.
        remove(LOGGED_USER_ID);
    }

    fun remove( key:String){
        AppSettings.preferences().remove(key)
    }
    @JvmStatic
    fun putInt2( key:String, value: Int
    ){
        AppSettings.preferences().putInt(key,value);
    }
    @JvmStatic
    fun getInt2( key:String, defaultValue: Int
    ):Int{
        return AppSettings.preferences().getInt(key,defaultValue)
    }

    fun getString2( key:String, defaultValue: String?
    ):String?{
        return AppSettings.preferences().getString(key,defaultValue)
    }

    @JvmStatic
    fun putString2(key: String, value: String?)
    {
        AppSettings.preferences().putString(key,value)
    }

    @JvmStatic
    fun putBoolean2(key: String, value: Boolean)
    {
        AppSettings.preferences().putBoolean(key,value)
    }

    @JvmStatic
    fun hasKey(key: String): Boolean {
        return AppSettings.preferences().contains(key);
    }


    @JvmStatic
    fun getBoolean2( key: String, defaultValue: Boolean): Boolean
    {
        return AppSettings.preferences().getBoolean(key,defaultValue)
    }
    @JvmStatic
    fun getLong2(key: String, defaultValue: Long): Long
    {
        return AppSettings.preferences().getLong(key,defaultValue)
    }

    @JvmStatic
    fun putLong2( key: String, value: Long )
    {
        AppSettings.preferences().putLong(key,value)
    }
    @JvmStatic
    var workoutCategoryFilter: WorkoutCategory?
        get() {
            val i = getString2(FILTER_WORKOUT_CATEGORY, "default");
            // Any stored value other than the sentinel must match a WorkoutCategory name exactly,
            // or valueOf throws IllegalArgumentException.
            return if(i == "default") null else WorkoutCategory.valueOf(i!!);
        }
        set(value) {
            // A null filter is written as "default", so setting null and then reading gives back
            // null.
            putString2(FILTER_WORKOUT_CATEGORY, value?.name ?: "default");
        }

    @JvmStatic
    fun getCountry(): String
    {
        // An absent country is treated as "ua", and the result is lowercased with the device's
        // default locale.
        return getString2(COUNTRY, "ua")!!.lowercase(Locale.getDefault());
    }

    @JvmStatic
    fun getLoggedUserId(): Long
    {
        // -1 means no user id is stored.
        return getLong2(LOGGED_USER_ID, -1);
    }

    @JvmStatic
    fun getSavedDomain():String?{
        var  domain = getString2(SAVED_DOMAIN, null);

        // Fall back to the default domain and persist it
        if(StringUtils.isInvalid(domain))
        {
            domain = DEFAULT_DOMAIN;
            putString2(SAVED_DOMAIN, DEFAULT_DOMAIN);
        }

        // When the fallback runs, the value returned is DEFAULT_DOMAIN, and the same value is now
        // stored for later reads.
        return domain;
    }

    @JvmStatic
    fun setSavedDomain(value:String?)
    {
        putString2(SAVED_DOMAIN, value);
    }

    @JvmStatic
    fun getExerciseCategoryFilter(): WorkoutCategory?
    {
        val i = getString2(FILTER_EXERCISE_CATEGORY, "default")

        // This uses the same sentinel rule and the same exact-name requirement as the workout
        // category filter.
        return if (i == "default") null else WorkoutCategory.valueOf(i!! )
    }

    @JvmStatic
    fun setExerciseCategoryFilter(value:WorkoutCategory?)
    {
        putString2(FILTER_EXERCISE_CATEGORY, value?.name ?: "default");
    }

    @JvmStatic
    fun getMeasurementSystem(): UnitSystem
    {
        // First call picks a default unit system from the country
        if(!hasKey(MEASUREMENT_SYSTEM))
            // This runs only while the key is absent, so the choice is fixed on first read. The
            // country defaults to "ua" and is compared case-insensitively with "US" and "USA", so
            // only a stored "us" or "usa" yields imperial.
            putString2(MEASUREMENT_SYSTEM, if(getCountry().equals(Locale.US.country, true) || getCountry().equals(Locale.US.isO3Country, true)) UnitSystem.imperial.name else UnitSystem.metric.name);

        val i = getString2(MEASUREMENT_SYSTEM, "default")

        // The stored string must be a UnitSystem name. The block above writes one whenever the key
        // was absent, so the "default" fallback is not expected here.
        return UnitSystem.valueOf(i!!);
    }

    fun getApiUrl():String
    {
        val s =  when {
            getSavedDomain()!!.contains("lanlator") ->
              "https://api.${getSavedDomain()}/"
           getSavedDomain()!!.contains("work.dev") ->
              "https://${getSavedDomain()}/api/"

            else -> "http://${getSavedDomain()}/api/"
        }

        return s;
    }
    @JvmStatic
    fun getBaseUrl():String
    {
        return if(getSavedDomain()!!.contains("lanlator")  || getSavedDomain()!!.contains("work.dev"))
            "https://${getSavedDomain()}/"
        else "http://${getSavedDomain()}/";
    }

    @JvmStatic
    val soundMode: SoundMode
        get() {
            // When no sound mode is stored, the index of SoundMode.full is passed to fromIndex.
            val type = getInt2(SOUND_MODE, SoundMode.full.getIndex());
            return SoundMode.fromIndex(type);
        }

    val isDefaultDomain: Boolean
        get() = getSavedDomain()==(DEFAULT_DOMAIN);
    @JvmStatic
    val isMetric: Boolean
        get() = getMeasurementSystem()==(UnitSystem.metric);

    @JvmField
    var initialized = false;

    /**
     * The key strings below are what is actually stored, so renaming one leaves values saved under
     * the old key unreachable.
     */
    const val DEFAULT_DOMAIN: String = "lanlator.today";
    const val SAVED_DOMAIN = "saved domain";
    const val FILTER_WORKOUT_CATEGORY = "filter_workout_category";
    const val FILTER_EXERCISE_CATEGORY = "filter_exercise_category";
    const val LOGGED_USER_ID = "LoggedUserId";
    const val MEASUREMENT_SYSTEM = "measurement_system";
    const val COUNTRY = "country";
    const val SOUND_MODE = "sound_mode";

}
