/*
 * Shared base giving each shareable record times, a flag and its type.
 */
package app.records

import app.enums.ShareableType

abstract class BaseRecord {
    @JvmField var startTime: Long = 0
    @JvmField var flagged: Boolean = false
    @JvmField var endTime: Long = 0
    abstract fun getType(): ShareableType
}
