/*
 * Selectable item carrying display and record fields, plus an optional listener that it notifies
 * on add and remove.
 */
package app.model

import com.lanlator.common.models.IModel

class SelectableItemModel : IModel {
    @JvmField
    var name: String? = null
    @JvmField
    var sortOrder: Int = 0
    @JvmField
    var count: Int = 0

    @JvmField
    var recordId: Long = 0
    @JvmField
    var label: String? = null
    @JvmField
    var note: String? = null
    @JvmField
    var code: String? = null
    @JvmField
    var level: Int = 0
    @JvmField
    var hint: String? = null
    @JvmField
    var step: Int = 0
    @JvmField
    var isChecked: Boolean = false
    /**
     * Held privately and set through setListener; passing null detaches it.
     */
    private var listener: SelectionListener? = null

    /**
     * Both notify methods do nothing when no listener is set; they only pass this item on.
     */
    fun notifyRemoved() {
        listener?.onRemoved(this)
    }

    fun notifyAdded() {
        listener?.onAdded(this)
    }

    fun setListener(listener: SelectionListener?) {
        this.listener = listener
    }

    interface SelectionListener {
        fun onAdded(item: SelectableItemModel)
        fun onRemoved(item: SelectableItemModel)
    }
}
