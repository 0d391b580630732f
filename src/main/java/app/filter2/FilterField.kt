/*
 * Keys that name each filter control, used by the presenter and the view.
 */
package app.filter2

enum class FilterField {
    category,
    temp,
    difficulty,
    eqipment,
    isSafeSearch,
    order,
    targetArea
}
