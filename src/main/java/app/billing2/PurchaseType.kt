/*
 * Declares the two purchase kinds, inapp and subs, as enum constants.
 */
package app.billing2

enum class PurchaseType {
    inapp,
    subs
}
