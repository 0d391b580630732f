/*
 * Two sort orders: by difficulty or by rating.
 */
package app.enums

enum class SortOrder {
	difficulty, rating;

	companion object
}
