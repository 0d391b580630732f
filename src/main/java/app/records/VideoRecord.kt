package app.records

import app.enums.ShareableType

/**
 * Adds only a path to the base, null until set.
 */
class VideoRecord : BaseRecord() {
    var path: String? = null
    override fun getType(): ShareableType = ShareableType.video
}
