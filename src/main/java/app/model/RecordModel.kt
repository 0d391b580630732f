/*
 * Holds a record id with its note, repeat count, duration and rating.
 */
package app.model

import com.lanlator.common.models.IModel

class RecordModel : IModel {
    @JvmField
    var recordId: Long = 0
    @JvmField
    var note: String? = null
    @JvmField
    var repeats: Int = 0
    @JvmField
    var duration: Int = 0
    @JvmField
    var rating: Int = 0
}
