/*
 * Nineteen screen identifiers declared as plain constants, with no data or behavior attached.
 */
package app.enums

enum class Screen {
    home,
    achievements,
    ranks,
    exercises,
    notifications,
    rating,
    workouts,
    programs,
    body_measurements,
    nutrition,
    profile,
    feed,
    admin,
    pro,
    purchases,
    vk,
    fb,
    promo_marathon,
    footer
}
