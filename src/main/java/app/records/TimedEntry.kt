package app.records

import app.enums.ShareableType

/**
 * Open, mutable pairing of a time with a ShareableType.
 */
open class TimedEntry(var time: Long, var type: ShareableType)
