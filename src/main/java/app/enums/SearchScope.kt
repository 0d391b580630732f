/*
 * Two search scope constants, name_ and near, with no extra behavior.
 */
package app.enums

enum class SearchScope {
    name_,
    near
}
