/*
 * Answers the DeviceInfoProvider queries from Android APIs, reading display metrics,
 * configuration, telephony, connectivity and package data through MyApplication.context. No
 * property caches anything, so each read queries the system again and values follow configuration
 * changes. setLocale changes both the JVM default locale and the resource configuration, and
 * getLanguageCode and the lowercasing in getCountryCode then see that change. The companion's
 * reflective lookup serves only the CDMA branch of country detection.
 */
package app.platform

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.util.Base64
import app.enums.Platform
import app.enums.TrainerClient
import com.briravio.streetworkoutrankmanager.MyApplication
import device.DeviceInfoProvider
import java.lang.reflect.InvocationTargetException
import java.util.Locale

class DeviceInfo : DeviceInfoProvider {

    override val densityDpi: Int
        get() = MyApplication.context.resources.displayMetrics.densityDpi

    /**
     * flag == true treats a null flag as unset. Because flag returns null and fallback returns
     * false, this property evaluates to false.
     */
    override val isFlagOverridden: Boolean
        get() = flag == true || fallback

    /**
     * A new one-element array is built on every read.
     */
    override val certificateHashes: Array<String>
        get() = arrayOf(
            "26907B3BC5CC3FE0536C255927E35350"
        )

    override val screenWidth: Int
        get() = MyApplication.context.resources.displayMetrics.widthPixels

    /**
     * Tries each source in turn and returns the first value of exactly two letters: SIM country,
     * then network country, then the configuration locale's country, then a fixed code. For
     * example, a CDMA phone with no SIM and home operator 310260 gets "US" from getCarrierCountry
     * and returns "us".
     */
    override fun getCountryCode(): String {
        val telephonyManager = MyApplication.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simCountry = telephonyManager.simCountryIso
        if (simCountry != null && simCountry.length == 2) {
            return simCountry.lowercase(Locale.getDefault())
        }

        @Suppress("DEPRECATION")
        val networkCountry = if (telephonyManager.phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
            getCarrierCountry()
        } else {
            telephonyManager.networkCountryIso
        }
        if (networkCountry != null && networkCountry.length == 2) {
            return networkCountry.lowercase(Locale.getDefault())
        }

        val locale =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) MyApplication.context.resources.configuration.locales[0].country
            else MyApplication.context.resources.configuration.locale.country
        if (locale != null && locale.length == 2) {
            return locale.lowercase(Locale.getDefault())
        }

        return "ua"
    }

    override val sdkVersion: Int
        get() = Build.VERSION.SDK_INT

    override fun getScreenHeight(): Int = MyApplication.context.resources.displayMetrics.heightPixels

    override fun decodeBase64(data: String): ByteArray =
        Base64.decode(data, Base64.DEFAULT)

    /**
     * Base64.DEFAULT wraps lines and ends with a newline. trim strips only leading and trailing
     * characters up to space, so line breaks inside the text stay.
     */
    override fun encodeBase64Trimmed(
        data: ByteArray
    ): String = Base64.encodeToString(data, Base64.DEFAULT).trim { it <= ' ' }

    override fun getDefaultMcc(): Int = 204

    /**
     * Sets the JVM default locale first, then pushes a fresh Configuration that carries only that
     * locale into the app resources. The result is always true.
     */
    override fun setLocale(languageCode: String): Boolean {
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        val config = Configuration()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale)
        } else {
            @Suppress("DEPRECATION")
            config.locale = locale
        }
        MyApplication.context.resources.updateConfiguration(
            config, MyApplication.context.resources.displayMetrics
        )
        return true
    }

    override val isOnline: Boolean
        get() {
            val cm = MyApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetworkInfo is null when there is no default network, and that reads as
            // offline.
            val networkInfo = cm.activeNetworkInfo
            return networkInfo != null && networkInfo.isConnected
        }

    override fun getLanguageCode(): String {
        val locale =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) MyApplication.context.resources.configuration.locales[0]
            else MyApplication.context.resources.configuration.locale
        return locale.language
    }

    override val defaultUserType: TrainerClient
        get() = TrainerClient.trainer

    override fun post(action: Runnable?) {
        // A null action throws NullPointerException here before anything is posted. Each call
        // makes a new main-looper Handler, so the action runs later on the main thread.
        Handler(Looper.getMainLooper()).post(action!!)
    }

    override val packageName2: String
        get() = MyApplication.context.packageName

    override fun isDarkTheme(): Boolean {
        val uiMode = MyApplication.context.resources.configuration.uiMode
        // Only the night-yes bits give true; night-no, undefined and any other value give false.
        return when (uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> true
            Configuration.UI_MODE_NIGHT_NO -> false
            Configuration.UI_MODE_NIGHT_UNDEFINED -> false
            else -> false
        }
    }

    override val isDebug: Boolean
        get() = MyApplication.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    @Suppress("DEPRECATION")
    override val versionCode: Int
        get() = MyApplication.context.packageManager.getPackageInfo(MyApplication.context.packageName, 0).versionCode

    /** This build shows ads. */
    override val adsEnabled: Boolean
        get() = true

    override val platform: Platform
        get() = Platform.android

    val fallback: Boolean
        get() = false

    val flag: Boolean?
        get() = null

    companion object {
        // Maps the CDMA home operator's mobile country code to a country code
        @SuppressLint("PrivateApi")
        private fun getCarrierCountry(): String? {
            // Reads the hidden SystemProperties.get(String) by reflection. The method is static,
            // so the Class object passed as receiver is ignored. The first three digits of the
            // numeric home operator are the code matched below.
            return try {
                var mcc: String
                Class.forName("android.os.SystemProperties").apply {
                    mcc = getMethod("get", String::class.java)
                        .invoke(this, "ro.cdma.home.operator.numeric") as String
                    mcc = mcc.substring(0, 3)
                }

                when (mcc.toInt()) {
                    283 -> "AM"
                    232 -> "AT"
                    310, 311, 312, 316 -> "US"
                    255 -> "UA"
                    434 -> "UZ"
                    455 -> "MO"
                    262 -> "DE"
                    204 -> "NL"
                    247 -> "LV"
                    450 -> "KR"
                    330 -> "PR"
                    460 -> "CN"
                    619 -> "SL"
                    634 -> "SD"
                    414 -> "MM"
                    else -> null
                }
            } catch (e: ClassNotFoundException) {
                null
            } catch (e: NoSuchMethodException) {
                null
            } catch (e: IllegalAccessException) {
                null
            } catch (e: InvocationTargetException) {
                null
            } catch (e: NullPointerException) {
                null
            } catch (e: StringIndexOutOfBoundsException) {
                null
            }
        }
    }
}
