/*
 * Confirmation statuses with translated names; labels() gives text for the first four, leaving out
 * deleted.
 */
package app.enums

import app.i18n.TranslationStore.lookup

enum class ConfirmationStatus {
	confirmed,
	waits,
	rejected,
	all,
	deleted;

	val localizedName get() = lookup("acv_type_$name")
	val index
		get() = when (this) {
			confirmed -> 0
			waits -> 1
			rejected -> 2
			all -> 3
			deleted -> 4
		}

	companion object {
		/**
		 * Must equal the index that all returns in the when above.
		 */
		const val indexStatusAll = 3
		@JvmStatic
		fun labels() = arrayOf(
			lookup("acv_type_confirmed"),
			lookup("acv_type_waits"),
			lookup("acv_type_rejected"),
			lookup("acv_type_all"),
		)

	}
}
