/*
 * Lets the presenter create titled spinners and check whether it is visible.
 */
package app.exercise.filter

import app.widget.SpinnerView

interface ExerciseFilterView {
    fun createSpinner(field: FilterField, title: String): SpinnerView
    fun isVisible(): Boolean
}
