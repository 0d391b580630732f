/*
 * Two sort directions, up then down, plus an empty companion object.
 */
package app.enums

enum class SortDirection {

    up,
    down;


    companion object {}
}
