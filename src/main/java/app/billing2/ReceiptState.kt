/*
 * Lists receipt states; isKnownState is true only for an exact constant name, and false for null
 * or any other text.
 */
package app.billing2

enum class ReceiptState {
    pending,
    valid,
    invalid,
    hacked,
    checkFailed;

    companion object {
        fun isKnownState(str: String?): Boolean {
            return try {
                valueOf(str!!)
                true
            } catch (ex: Exception) {
                false
            }
        }
    }
}
