/*
 * Holds one mutable message string, exposed to Java as a static field.
 */
package app.billing

object BillingConfig {
    @JvmField
    var message: String = ""
}
