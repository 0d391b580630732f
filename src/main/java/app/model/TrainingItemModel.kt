/*
 * Wraps an achievement and converts its stored status and content category into enums at
 * construction, alongside optional display settings and labels.
 */
package app.model

import app.model3.AchievementModel
import app.enums.ConfirmationStatus
import app.enums.ListScope
import com.lanlator.common.models.IModel

class TrainingItemModel(@JvmField var entity: AchievementModel) : IModel {
    @JvmField
    var position: Int = 0
    @JvmField
    var subtitle: String? = null
    @JvmField
    var settings: DisplaySettings? = null
    @JvmField
    var type: ConfirmationStatus
    /**
     * Must be assigned before it is read; otherwise access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var title: String
    @JvmField
    var timestamp: Long = 0
    @JvmField
    var category: ListScope

    /**
     * Construction fails when status is null or either stored name matches no enum constant.
     */
    init {
        type = ConfirmationStatus.valueOf(entity.status!!)
        category = ListScope.valueOf(entity.contentCategory!!)
    }
}
