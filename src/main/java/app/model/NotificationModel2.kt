/*
 * Title and body item with an id and a selection flag, built either from a person or from plain
 * text.
 */
package app.model

import people.PersonItem
import com.lanlator.common.models.IModel

class NotificationModel2: IModel {
    @JvmField
    var id: Long = 0
    @JvmField
    var title: String? = null
    @JvmField
    var body: String? = null
    @JvmField
    var isSelected: Boolean = false

    /**
     * Copies the person's id, name and location name; isSelected stays false.
     */
    constructor(entity: PersonItem) {
        id = entity.id
        title = entity.name
        body = entity.locationName
    }

    constructor(title: String?, body: String?, isSelected: Boolean) {
        this.title = title
        this.body = body
        this.isSelected = isSelected
    }

    /**
     * Leaves id at 0 and isSelected false.
     */
    constructor(title: String?, body: String?) {
        this.title = title
        this.body = body
    }
}
