package app.records

import app.enums.ShareableType

/**
 * Shared as ShareableType.achievement; YouTube holds the video id.
 */
class AchievementRecord : BaseRecord() {
    @JvmField var id: Long = 0
    @JvmField var objectName: String? = null
    @JvmField var YouTube: String? = null
    override fun getType(): ShareableType = ShareableType.achievement
}
