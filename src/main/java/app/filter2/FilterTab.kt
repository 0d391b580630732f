/*
 * Six tab constants, whose ordinals follow declaration order.
 */
package app.filter2

enum class FilterTab {
    filters,
    explore,
    created,
    recent,
    downloaded,
    favorites
}
