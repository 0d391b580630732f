/*
 * Identifies the filter panel's columns; type and status are built as spinners.
 */
package app.filter

enum class ListColumn {
    status,
    itemIdNorm,
    itemIdRank,
    type,
    orderBy,
}
