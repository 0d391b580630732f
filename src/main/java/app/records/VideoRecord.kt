package app.records

import app.enums.ShareableType

/**
 * Adds only the YouTube id to the base, null until set.
 */
class VideoRecord : BaseRecord() {
    @JvmField var externalId: String? = null
    override fun getType(): ShareableType = ShareableType.video
}
