/*
 * Keys that identify each spinner in the exercise filter presenter.
 */
package app.exercise.filter

enum class FilterField {
    muscle,
    mechanics,
    level,
    category,
    equipment,
}
