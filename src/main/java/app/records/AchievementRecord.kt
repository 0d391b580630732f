package app.records

import app.enums.ShareableType

/**
 * Shared as ShareableType.achievement; name and code stay null until set.
 */
class AchievementRecord : BaseRecord() {
    var timestamp: Long = 0
    var name: String? = null
    var code: String? = null
    override fun getType(): ShareableType = ShareableType.achievement
}
