package app.records

import app.enums.ShareableType

/**
 * A post attachment: the id of a shared item with its ShareableType.
 */
open class TimedEntry(@JvmField var id: Long, @JvmField var type: ShareableType)
