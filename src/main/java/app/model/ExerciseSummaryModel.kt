/*
 * Holds an exercise's id, name, selection flag and sort position as mutable fields.
 */
package app.model

import com.lanlator.common.models.IModel

class ExerciseSummaryModel : IModel {
    @JvmField
    var id: Long = 0
    @JvmField
    var name: String? = null
    @JvmField
    var selected: Boolean = false
    @JvmField
    var sortOrder: Int = 0
}
