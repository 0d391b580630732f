/*
 * A LinearLayout for the workout filter. It inflates its layout, creates a FilterPresenter and
 * runs initSpinners, then fills texts from TranslationStore. Safe-search and sort-order changes
 * are forwarded to the presenter. The presenter reads this state back through isSafeSearchEnabled
 * and order, sets it through setIsSafeSerch and the order setter, and shows or hides field groups
 * through setFieldsEnabled. core is null in the editor preview, and applySafeSearch and applyOrder
 * dereference it with !!.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import app.enums.SortOrder
import app.filter2.FilterField
import app.filter2.FilterPresenter
import app.filter2.FilterView
import app.i18n.TranslationStore
import app.ui.binding.UcFilterWorkoutBinding
import app.widget.SpinnerView

class UcFilterWorkouts : LinearLayout, FilterView {
    var mContext: Context? = null
    var instance: UcFilterWorkouts? = null

    /**
     * Null in edit mode. presenter() exposes it unchanged.
     */
    var core: FilterPresenter? = null

    var binding: UcFilterWorkoutBinding? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    private fun initView(context: Context) {
        mContext = context
        instance = this
        binding = UcFilterWorkoutBinding.inflate(LayoutInflater.from(context), this, true)
        if (!isInEditMode) {
            core = FilterPresenter(this)
            // binding is already assigned, so any call back into this view during initSpinners
            // finds the views ready.
            core!!.initSpinners()
        }

        binding!!.apply {
            // Produces the translated text followed by a colon, e.g. "<text>:".
            tvOrder.text = TranslationStore.lookup("rt_order_by") + ":"
            rdDifficulty.text = TranslationStore.lookup("wt_order_by_difficulty")
            rdRating.text = TranslationStore.lookup("wt_order_by_rate")
            cbSafeSearch.text = TranslationStore.lookup("st_safe_search")
            // The view framework will not save or restore the checkbox's checked state, so its
            // value after recreation comes only from setIsSafeSerch or the layout default.
            cbSafeSearch.isSaveEnabled = false
            // A CompoundButton calls this only when the checked state actually changes, including
            // programmatic changes through setIsSafeSerch.
            cbSafeSearch.setOnCheckedChangeListener { buttonView, isChecked ->
                applySafeSearch()
            }
            // One listener serves both radios.
            val radioChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                applyOrder(buttonView, isChecked)
            }
            rdDifficulty.setOnCheckedChangeListener(radioChangeListener)
            rdRating.setOnCheckedChangeListener(radioChangeListener)
        }
    }

    /**
     * Each listed field's title and spinner are switched together between VISIBLE and GONE. GONE
     * also removes their space from the layout. Field values without a branch are ignored.
     */
    override fun setFieldsEnabled(filterTypes: ArrayList<FilterField>, enabled: Boolean) {
        filterTypes.forEach {
            when(it){
                FilterField.temp -> {
                    binding!!.apply {
                        tvTempTitle.visibility = if(enabled) View.VISIBLE else View.GONE
                        pTemp.visibility = if(enabled) View.VISIBLE else View.GONE
                    }
                }
                FilterField.difficulty -> {
                    binding!!.apply {
                        tvDifficultyTitle.visibility = if(enabled) View.VISIBLE else View.GONE
                        pDifficulty.visibility = if(enabled) View.VISIBLE else View.GONE
                    }
                }
                FilterField.eqipment -> {
                    binding!!.apply {
                        tvEquipment.visibility = if(enabled) View.VISIBLE else View.GONE
                        pEquipment.visibility = if(enabled) View.VISIBLE else View.GONE
                    }
                }
                FilterField.targetArea -> {
                    binding!!.apply {
                        tvBodyPartsTitle.visibility = if(enabled) View.VISIBLE else View.GONE
                        pTargetArea.visibility = if(enabled) View.VISIBLE else View.GONE
                    }
                }
                FilterField.category -> {
                    binding!!.apply {
                        tvCategory.visibility = if(enabled) View.VISIBLE else View.GONE
                        pCategory.visibility = if(enabled) View.VISIBLE else View.GONE
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Each branch returns the spinner from inside run. Any other FilterField throws
     * IllegalArgumentException carrying the field's name.
     */
    override fun createSpinner(type: FilterField, label: String): SpinnerView {
        return when (type) {
            FilterField.temp -> {
                binding!!.run {
                    tvTempTitle.text = label
                    return pTemp
                }
            }

            FilterField.difficulty -> {
                binding!!.run {
                    tvDifficultyTitle.text = label
                    return pDifficulty
                }
            }
            FilterField.eqipment -> {
                binding!!.run {
                    tvEquipment.text = label
                    return pEquipment
                }
            }
            FilterField.targetArea -> {
                binding!!.run {
                    tvBodyPartsTitle.text = label
                    return pTargetArea
                }
            }
            FilterField.category -> {
                binding!!.run {
                    tvCategory.text = label
                    return pCategory
                }
            }
            else -> throw IllegalArgumentException(type.name)
        }
    }

    override fun isSafeSearchEnabled(): Boolean = binding!!.cbSafeSearch.isChecked()

    /**
     * Changing the value fires the checkbox listener, which calls the presenter's
     * onSafeSearchChanged.
     */
    override fun setIsSafeSerch(checked: Boolean) {
        binding!!.cbSafeSearch.isChecked = checked
    }

    /**
     * Example: if rdDifficulty is unchecked, the getter returns rating even when rdRating is
     * unchecked too.
     */
    override var order: SortOrder?
        get() = if (binding!!.rdDifficulty.isChecked) SortOrder.difficulty else SortOrder.rating
        set(value) {
            // Only the chosen radio is checked here. A null value or rating checks rdRating.
            if (value == SortOrder.difficulty)
                binding!!.rdDifficulty.isChecked = true
            else
                binding!!.rdRating.isChecked = true
        }

    override fun hideField(type: FilterField) {

    }

    override val isVisible: Boolean
        get() = visibility == View.VISIBLE


    /**
     * Requires core to be non-null.
     */
    fun applySafeSearch() {
        core!!.onSafeSearchChanged()
    }

    fun presenter(): FilterPresenter? = core

    /**
     * Both arguments are ignored, so every check-state change of either radio, checking or
     * unchecking, calls onOrderChanged once.
     */
    fun applyOrder(buttonView: CompoundButton, isChecked: Boolean) {
        core!!.onOrderChanged()
    }
}
