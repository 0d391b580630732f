/*
 * Workout attachment typed ShareableType.workout, carrying the workout id, its program and day
 * number, display names and the IsPro flag.
 */
package app.records

import app.enums.ShareableType

class WorkoutRecord : BaseRecord() {
    @JvmField var id: Long = 0
    @JvmField var name: String? = null
    @JvmField var programId: Long = 0
    @JvmField var dayNumber: Int = 0
    @JvmField var IsPro: Boolean = false
    @JvmField var fullName: String? = null
    @JvmField var programName: String? = null
    override fun getType(): ShareableType = ShareableType.workout
}
