package app.records

import app.enums.ShareableType

/**
 * Duration is whole seconds in an Int, unlike WorkoutRecord.durationMs.
 */
class SessionRecord : BaseRecord() {
    var seconds: Int = 0
    override fun getType(): ShareableType = ShareableType.session
}
