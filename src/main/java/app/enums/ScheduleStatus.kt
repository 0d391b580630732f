/*
 * Schedule statuses with translated names, an ordinal index, and a separate display ranking used
 * by compareOrder.
 */
package app.enums

import app.i18n.TranslationStore.lookup

enum class ScheduleStatus {
	scheduled,
	completed,
	missed,
	skipped,
	none,
	;

	companion object {
		fun fromIndex(i: Int): ScheduleStatus {
			return values()[i]
		}

		/**
		 * Built lazily on the first compareOrder call and shared by all constants.
		 */
		private var _orderMap: HashMap<ScheduleStatus, Int>? = null
	}

	val localizedName get() = lookup("pr_schedule_status_$name")
	val index get() = ordinal

	/**
	 * Ranks by _orderMap rather than by ordinal, so completed.compareOrder(missed) compares 1 with
	 * 4 and returns a negative number.
	 */
	fun compareOrder(otherStatus: ScheduleStatus): Int {
		if (_orderMap == null) {
			_orderMap = hashMapOf()
			_orderMap!![none] = 0
			_orderMap!![completed] = 1
			_orderMap!![scheduled] = 2
			_orderMap!![skipped] = 3
			_orderMap!![missed] = 4
		}

		return _orderMap!![this]!!.compareTo(_orderMap!![otherStatus]!!)
	}
}
