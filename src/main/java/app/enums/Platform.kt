/*
 * The two client platforms: Android and iOS.
 */
package app.enums

enum class Platform {
	android,
	ios
}
