/*
 * Enum of sync entity names; each constant's enum name implements NamedSyncEntity.name.
 */
package app.constants

enum class SyncEntity: NamedSyncEntity {
    exercises,
    measurement_type,
    declension,
    programs,
    workouts,
    languages,
    ranks,
}
