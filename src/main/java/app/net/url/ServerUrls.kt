/*
 * Builds absolute page and file addresses by appending fixed path patterns to the base URL.
 * Settings.getBaseUrl() is called on every call and never cached. Most builders just join a prefix
 * and an id. The profile photo path comes from a hash of the user id, and the program image path
 * depends on the current app language.
 */
package app.net.url

import crypto.HashUtils
import app.config.Settings
import app.billing.LanguageManager
import java.util.Locale

object ServerUrls {
	@JvmStatic fun achievementUrl(id: Long): String = Settings.getBaseUrl() + "achievement-" + id
	@JvmStatic fun exerciseUrl(id: Long): String = Settings.getBaseUrl() + "exercise-" + id
	@JvmStatic fun exerciseLargeImageUrl(exerciseId: Long, index: Int): String = Settings.getBaseUrl() + "public/exercises/" + exerciseId + "/" + index + "L.jpg"
	@JvmStatic fun exerciseMediumImageUrl(exerciseId: Long, index: Int): String = Settings.getBaseUrl() + "public/exercises/" + exerciseId + "/" + index + "M.jpg"
	@JvmStatic fun postUrl(id: Long): String = Settings.getBaseUrl() + "post-" + id
	@JvmStatic fun profilePhotoUrl(userId: Long, type: PhotoSize): String {
		// The hash must be non-null and at least 12 characters long, or the loop below throws.
		val hash: String? = HashUtils.hash(userId.toString())
		// The photo lies under four nested directories of three hash characters each.
		val pathParts: StringBuilder = StringBuilder()
		var startIndex: Int = 0
		while (startIndex < 12) {
			val chunk: String = hash!!.substring(startIndex, startIndex + 3)
			pathParts.append(chunk)
			pathParts.append("/")
			startIndex += 3
		}
		// For user 42 at size mid, a hash starting abcdef123456 gives
		// public/profiles/main_photo/abc/def/123/456/42_mid.jpg, since the enum name is used
		// exactly as declared.
		return Settings.getBaseUrl() + "public/profiles/main_photo/" + pathParts + userId + "_" + type.name + ".jpg"
	}
	@JvmStatic fun privacyUrl(): String = Settings.getBaseUrl() + "info.privacy"
	@JvmStatic fun termsUrl(): String = Settings.getBaseUrl() + "info.terms"
	@JvmStatic fun profileUrl(id: Long): String = Settings.getBaseUrl() + "profile-" + id
	@JvmStatic fun programUrl(id: Long): String = Settings.getBaseUrl() + "program-" + id
	@JvmStatic fun programPdfUrl(id: Long, full: Boolean): String {
		var lang: String? = LanguageManager.getCurrentLanguage().code
		// Languages other than these fall back to the language at index 0.
		if ((lang != "en") && (lang != "ru") && (lang != "uk")) {
			lang = LanguageManager.getLanguage(0).code
		}
		// The code is uppercased with the default locale, so id 7 in ru with full false gives
		// public/program/program_7_RU_min.jpg. A null fallback code throws here.
		return Settings.getBaseUrl() + "public/program/program_" + id + "_" + lang!!.uppercase(Locale.getDefault()) + (if (full) "" else "_min") + ".jpg"
	}
	@JvmStatic fun marathonUrl(): String = Settings.getBaseUrl() + "promotions.marathon"
	@JvmStatic fun workoutUrl(id: Long): String = Settings.getBaseUrl() + "workout-" + id
	/**
	 * Unlike its neighbours this has no JvmStatic, so Java callers reach it through the object
	 * instance. Arguments are concatenated as given, without encoding.
	 */
	fun partnerAdUrl(adName: String, country: String, client: String, withRefCount: Boolean): String {
		val base: String = Settings.getBaseUrl() + "partners.onexclick?ad=" + adName + "&cl=" + client + "&c=" + country
		return if (withRefCount) base + "&t=true" else base
	}
	enum class PhotoSize {
		orig,
		mid,
		sml
	}
}
