package filters

import app.enums.ChartField
import app.enums.ConfirmationStatus
import app.enums.ListScope

/**
 * What achievement.list is asked for: kind, status, the rank or norm picked (id), sort order,
 * page offset and whose achievements.
 */
class AchievementFilter {
    @JvmField var type: ListScope? = ListScope.all
    @JvmField var status: ConfirmationStatus? = ConfirmationStatus.all
    @JvmField var id: Int = 0
    @JvmField var orderBy: ChartField = ChartField.date
    @JvmField var offset: Int = 0
    @JvmField var userId: Long = 0
}
