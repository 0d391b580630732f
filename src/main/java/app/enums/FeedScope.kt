/*
 * Two feed scopes: everything, or followed only.
 */
package app.enums

enum class FeedScope {
	all,
	followed,
}
