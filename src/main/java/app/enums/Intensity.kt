/*
 * Four training intensity levels, from light to maximum.
 */
package app.enums

enum class Intensity {
	light,
	medium,
	heavy,
	maximum;

	companion object {
		fun fromIndex(i: Int) = values()[i + 4]
	}
}
