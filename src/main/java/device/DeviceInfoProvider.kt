/*
 * Declares what the app asks of the device and build: screen size and density, locale, country
 * code and default MCC, connectivity, theme, Base64 coding, certificate hashes, version, platform
 * and posting work through post.
 */
package device

import app.enums.Platform
import app.enums.TrainerClient

/** The device, its connection and screen, and this app build. */
interface DeviceInfoProvider {
    val densityDpi: Int
    val isFlagOverridden: Boolean
    val certificateHashes: Array<String>
    val screenWidth: Int
    fun getCountryCode(): String
    val sdkVersion: Int
    fun getScreenHeight(): Int
    fun decodeBase64(data: String): ByteArray
    fun encodeBase64Trimmed(data: ByteArray): String
    fun getDefaultMcc(): Int
    fun setLocale(languageCode: String): Boolean
    val isOnline: Boolean
    fun getLanguageCode(): String
    val defaultUserType: TrainerClient
    fun post(action: Runnable?)
    val packageName2: String
    fun isDarkTheme(): Boolean
    val isDebug: Boolean
    val versionCode: Int
    val adsEnabled: Boolean
    val platform: Platform
}
