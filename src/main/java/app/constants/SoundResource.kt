/*
 * Enum of sound names; each constant's enum name implements NamedSound.name.
 */
package app.constants

enum class SoundResource: NamedSound {
    mp3_workout_completed,
    countdown,
    mp3_box_bell
}
