/*
 * Checks whether a nullable string exactly matches one of the five notification constants.
 */
package app.enums

enum class NotificationType {
    like,
    comment,
    achStatusChange,
    follow,
    rate;

    companion object {
        fun isValid(s: String?): Boolean {
            try {
                // A null input fails on !! and an unknown name fails in valueOf; both are caught
                // as false.
                valueOf(s!!)
                return true
            } catch (e: Exception) {
                return false
            }
        }
    }
}
