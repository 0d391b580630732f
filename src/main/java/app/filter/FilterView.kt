package app.filter

import app.enums.ChartField
import app.enums.ListScope
import app.widget.SpinnerView

interface FilterView {
    /**
     * FilterController first resets columns with animate false, then narrows them with animate
     * true.
     */
    fun setColumns(visibleColumns: ArrayList<ListColumn>, animate: Boolean)
    fun selectColumn(visible: ListColumn)
    fun setFilterSelection(scope: ListScope, index: Int)

    /**
     * Returns the spinner for the given column, shown under the given label.
     */
    fun addSpinner(column: ListColumn, label: String): SpinnerView
    /**
     * Used as the stored filter index for a non-all scope.
     */
    fun indexOfFilter(scope: ListScope): Int

    var order: ChartField
    val isVisible: Boolean
}
