/*
 * A LinearLayout that inflates the exercise filter layout and acts as the ExerciseFilterView for
 * an ExerciseFilterPresenter it creates itself. The binding is assigned before the presenter is
 * built. When createSpinner is called, it sets the label for the given FilterField and returns the
 * matching spinner from the binding. The only constructor is the one used when inflating from
 * layout XML.
 */
package com.briravio.streetworkoutrankmanager.ui.exercise

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.exercise.filter.ExerciseFilterPresenter
import app.exercise.filter.ExerciseFilterView
import app.exercise.filter.FilterField
import app.ui.binding.UcFilterExerciseBinding
import app.widget.SpinnerView

class UcFilterExercises : LinearLayout, ExerciseFilterView {
    var mContext: Context? = null
    /**
     * Always points to this view once initView has run.
     */
    var instance: UcFilterExercises? = null

    /**
     * Stays null in the layout editor preview, because the presenter is skipped there.
     */
    var core: ExerciseFilterPresenter? = null

    var binding: UcFilterExerciseBinding? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }
    
    private fun initView(context: Context) {
        mContext = context
        instance = this
        binding = UcFilterExerciseBinding.inflate(LayoutInflater.from(context), this, true)
        // isInEditMode is true only in the IDE preview, where presenter logic is not run.
        if (!isInEditMode)
            core = ExerciseFilterPresenter(this)
    }

    override fun createSpinner(type: FilterField, label: String): SpinnerView {
        // Each branch leaves the function with a return inside apply. Each FilterField maps to one
        // label/spinner pair.
        when (type) {
            FilterField.muscle -> {
                binding!!.apply {
                    tvMainMuscle.text = label
                    return pMainMuscle
                }
            }
            FilterField.mechanics -> {
                binding!!.apply {
                    tvMechanicsType.text = label
                    return pMechanicsType
                }
            }
            FilterField.level -> {
                binding!!.apply {
                    tvLevel.text = label
                    return pLevel
                }
            }
            FilterField.category -> {
                binding!!.apply {
                    tvCategory.text = label
                    return pCategory
                }
            }
            FilterField.equipment -> {
                binding!!.apply {
                    tvEquipment.text = label
                    return pEquipment
                }
            }
        }
    }

    /**
     * Both INVISIBLE and GONE count as not visible.
     */
    override fun isVisible(): Boolean = visibility == View.VISIBLE

}
