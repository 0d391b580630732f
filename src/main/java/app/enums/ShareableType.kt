/*
 * Five kinds of shareable content, from workouts to videos.
 */
package app.enums

enum class ShareableType {
	workout,
	session,
	achievement,
	photo,
	video;

	companion object
}
