/*
 * Repeat modes, mapped to and from their ordinal by fromIndex and getIndex.
 */
package app.enums

enum class RepeatMode {
	none,
	infinity,
	ends,
	multiples,
	between,
	;

	companion object {
		fun fromIndex(value: Int): RepeatMode {
			return values()[value]
		}
	}

	fun getIndex() = ordinal
}
