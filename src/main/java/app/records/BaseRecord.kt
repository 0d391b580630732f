package app.records

import app.enums.ShareableType

/**
 * Base for shareable records. Each subclass reports its kind through getType, and times start at
 * 0.
 */
abstract class BaseRecord {
    var startTime: Long = 0
    var isFlagged: Boolean = false
    var endTime: Long = 0
    abstract fun getType(): ShareableType
}
