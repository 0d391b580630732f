/*
 * Six kinds of feed item, from workouts and programs to profiles.
 */
package app.enums

enum class FeedItemType {
	workout,
	program,
	achievement,
	comment,
	feed,
	profile,
	;

	companion object
}
