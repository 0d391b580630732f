/*
 * Lists seven kinds of user action, such as like, rating, view and share.
 */
package app.enums

enum class ActivityAction {
	like,
	rating,
	view,
	comment,
	share,
	timer,
	favorite;

	companion object
}
