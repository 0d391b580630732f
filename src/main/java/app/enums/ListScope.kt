/*
 * Three list scopes: norm, rank, or all.
 */
package app.enums

enum class ListScope {
	norm,
	rank,
	all;

	companion object
}
