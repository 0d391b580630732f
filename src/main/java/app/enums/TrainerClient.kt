/*
 * Two trainer client kinds, one of them for iOS.
 */
package app.enums

enum class TrainerClient {
		trainer,
		trainer_ios
}
