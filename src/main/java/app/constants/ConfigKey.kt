/*
 * Enum of configuration keys; each constant's built-in enum name implements NamedConfigKey.name,
 * so the exact spelling is the key.
 */
package app.constants

enum class ConfigKey: NamedConfigKey {
    abtesteventsSendIntevalMinutes,
    maxFreeExercises,
    rank_norms_count,
    maxFreeWorkouts,
    defSecondsBetweenNorm,
    defSecondsBetweenSets,
    maxAllowedTimeDifference,
    abtesteventsSendIntevalMinutes_Test,
    rest_norm_external_id,
    shortWorkoutNormSeconds,
    com_vk_sdk_AppId,
}
