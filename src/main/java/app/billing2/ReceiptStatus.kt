/*
 * Lists receipt statuses without pending; isKnownStatus is true only for an exact constant name,
 * and false for null or other text.
 */
package app.billing2

enum class ReceiptStatus {
    valid,
    invalid,
    hacked,
    checkFailed;

    companion object {
        fun isKnownStatus(str: String?): Boolean {
            try {
                valueOf(str!!)
                return true
            } catch (ex: Exception) {
                return false
            }
        }
    }
}
