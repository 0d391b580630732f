/*
 * Semantic colour tokens, grouped by use. Each constant's enum name implements NamedUiToken.name,
 * so renaming a constant changes the name it exposes.
 */
package app.constants

enum class UiToken: NamedUiToken {
    acConfirmed,
    acWaits,
    acRejected,

    tempLight,
    tempModerate,
    tempIntense,
    tempExtremelyHard,

    difficultyEasy,
    difficultyNormal,
    difficultyHard,
    difficultyMonster,

    progressZero, // without progress
    progressActive,
    progressCompleted,

    redDark,
    accent,
    onSurface2,
    onSurface3,

    actionRed,
    actionBlue,
    actionPurple,
    actionYellow
}
