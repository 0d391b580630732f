package app.records

import app.enums.ShareableType

/**
 * durationMs is in milliseconds, unlike SessionRecord.seconds, which is in whole seconds.
 */
class WorkoutRecord : BaseRecord() {
    var timestamp: Long = 0
    var name: String? = null
    var durationMs: Long = 0
    var exerciseCount: Int = 0
    var completed: Boolean = false
    var notes: String? = null
    var category: String? = null
    override fun getType(): ShareableType = ShareableType.workout
}
