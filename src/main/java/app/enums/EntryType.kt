/*
 * Four entry types, with an ordinal index and a matching fromIndex.
 */
package app.enums

enum class EntryType {
	workout,
	measurement,
	nutrition,
	note;

	val index get() = this.ordinal

	companion object {
		fun fromIndex(i: Int) = values()[i]
	}
}
