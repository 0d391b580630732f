/*
 * View contract driven by FilterPresenter. The presenter passes a translated title as
 * createSpinner's second argument, and it requires order to be non-null whenever filters are
 * built.
 */
package app.filter2

import app.enums.SortOrder
import app.widget.SpinnerView
import java.util.ArrayList

interface FilterView {
    fun setFieldsEnabled(list: ArrayList<FilterField>, enabled: Boolean)
    fun createSpinner(field: FilterField, temp: String): SpinnerView
    fun isSafeSearchEnabled(): Boolean
    fun hideField(field: FilterField)
    var order: SortOrder?
    val isVisible: Boolean
    fun setIsSafeSerch(boolean: Boolean)
}
