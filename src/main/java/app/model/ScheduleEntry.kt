/*
 * Holds a titled, positioned entry that may reference a schedule and a program.
 */
package app.model

import com.lanlator.common.models.ProgramModel
import com.lanlator.common.models.ScheduleModel

class ScheduleEntry {
    @JvmField
    var title: String? = null
    @JvmField
    var position: Int = 0
    @JvmField
    var schedule: ScheduleModel? = null
    @JvmField
    var program: ProgramModel? = null
}
