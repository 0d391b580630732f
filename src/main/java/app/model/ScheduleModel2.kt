/*
 * Mutable view of a schedule with its id, texts, status, repeat and active flags, and an optional
 * stored entity.
 */
package app.model

import app.enums.EntryType
import app.enums.ScheduleStatus
import com.lanlator.common.dal.entities.Schedule
import com.lanlator.common.models.IModel

class ScheduleModel2 : IModel {
    @JvmField
    var scheduleId: Long = 0
    @JvmField
    var name: String? = null
    @JvmField
    var description: String? = null
    @JvmField
    var status: ScheduleStatus? = null
    @JvmField
    var isRepeat: Boolean = false
    @JvmField
    var isActive: Boolean = false
    @JvmField
    var entity: Schedule? = null
    /**
     * Defaults to workout rather than null when no type is assigned.
     */
    @JvmField
    var type: EntryType = EntryType.workout
}
