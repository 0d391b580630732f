/*
 * Achievement filter panel that implements FilterView for a FilterController built with this view.
 * Through the FilterView methods the panel shows or hides its three collapsible sections (order,
 * rank and norm), fills their pickers, hands out the type and status pickers as SpinnerViews, and
 * reports the chosen indexes, the order and its own visibility. User changes go back through
 * controller.updateOrder and updateFilterIndex, and the search button calls the controller's
 * listener.
 */
package com.briravio.streetworkoutrankmanager.ui.achievements

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import animation.AnimationHelper
import app.enums.ChartField
import app.enums.ListScope
import app.filter.FilterController
import app.filter.FilterView
import app.filter.ListColumn
import app.i18n.TranslationStore
import app.ui.binding.AchievementFilterBinding
import app.widget.SpinnerView

/**
 * The achievement filter panel: type and status pickers, the rank or norm picked, and the order.
 * FilterController keeps it in step with the filter; the search button hands over to the host.
 */
class UcFilterAchievements(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), FilterView {
    val binding: AchievementFilterBinding = AchievementFilterBinding.inflate(LayoutInflater.from(context), this, true)
    val controller: FilterController = FilterController(this)

    init {
        binding.search.text = TranslationStore.lookup("st_search")
        binding.search.setOnClickListener { searchClick() }
        // Kotlin runs property initialisers and init blocks in declaration order, so binding and
        // controller already exist when initialize() is called.
        controller.initialize()
    }

    fun searchClick() {
        // If the controller has no listener, the tap does nothing.
        controller.getListener()?.onFilterChanged()
    }

    /**
     * Only the three collapsible sections map to a layout; any other column gives null.
     */
    private fun layoutOf(column: ListColumn): View? = when (column) {
        ListColumn.orderBy -> binding.orderLayout
        ListColumn.itemIdRank -> binding.rankLayout
        ListColumn.itemIdNorm -> binding.normLayout
        else -> null
    }

    private fun spinnerOf(scope: ListScope): Spinner? = when (scope) {
        ListScope.rank -> binding.rankSpinner
        ListScope.norm -> binding.normSpinner
        else -> null
    }

    /**
     * Each of the three sections is shown only if visibleColumns lists it. With animate the change
     * runs as a 300 ms expand or collapse; otherwise the visibility flips at once. Example:
     * [orderBy] on a panel with all three shown collapses rank and norm and leaves order alone.
     */
    override fun setColumns(visibleColumns: ArrayList<ListColumn>, animate: Boolean) {
        for (column in arrayOf(ListColumn.orderBy, ListColumn.itemIdRank, ListColumn.itemIdNorm)) {
            // The `!!` cannot fail, because every column in this array has a layout.
            val view = layoutOf(column)!!
            val show = visibleColumns.contains(column)
            // Sections already in the wanted state are skipped, so they do not animate again. An
            // INVISIBLE view counts as hidden.
            if (show == (view.visibility == View.VISIBLE)) continue
            if (!animate) view.visibility = if (show) View.VISIBLE else View.GONE
            else if (show) AnimationHelper().expand(view, 300)
            else AnimationHelper().collapse(view, 300)
        }
    }

    override fun selectColumn(visible: ListColumn) {
        when (visible) {
            ListColumn.orderBy -> {
                binding.orderLabel.text = TranslationStore.lookup("rt_order_by")
                binding.dateRadio.text = TranslationStore.lookup("rt_date")
                binding.valueRadio.text = TranslationStore.lookup("rt_value_n")
                binding.orderGroup.setOnCheckedChangeListener { _, _ -> controller.updateOrder() }
            }
            ListColumn.itemIdRank -> {
                binding.achievementTitle.text = TranslationStore.lookup("tab_levels_label")
                setupSpinner(binding.rankSpinner, controller.rankLabels)
            }
            ListColumn.itemIdNorm -> {
                binding.achievementTitle2.text = TranslationStore.lookup("tab_norms_label")
                setupSpinner(binding.normSpinner, controller.getRankNormLabels())
            }
            else -> {}
        }
    }

    /**
     * The labels may contain nulls, as the controller supplies them.
     */
    private fun setupSpinner(spinner: Spinner, labels: Array<String?>) {
        spinner.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, labels)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // With no controller state, any position counts as a new pick.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The spinner reports its first layout too; only a new pick changes the filter.
                if (position != controller.getState()?.id) controller.updateFilterIndex()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    override fun setFilterSelection(scope: ListScope, index: Int) {
        // Scopes without a spinner are ignored.
        spinnerOf(scope)?.setSelection(index)
    }

    override fun addSpinner(column: ListColumn, label: String): SpinnerView {
        // Any column other than type gets the status picker and its label.
        return if (column == ListColumn.type) {
            binding.typeLabel.text = label
            binding.typePicker
        } else {
            binding.statusTitle.text = label
            binding.statusPicker
        }
    }

    /**
     * Scopes without a spinner report index 0.
     */
    override fun indexOfFilter(scope: ListScope): Int = spinnerOf(scope)?.selectedItemPosition ?: 0

    /**
     * A checked value radio means value order. Anything else, including neither radio checked,
     * means date; the setter maps any value other than value to the date radio.
     */
    override var order: ChartField
        get() = if (binding.valueRadio.isChecked) ChartField.value else ChartField.date
        set(value) {
            (if (value == ChartField.value) binding.valueRadio else binding.dateRadio).isChecked = true
        }

    /**
     * Checks only this view's own visibility flag, not whether its parents are shown.
     */
    override val isVisible: Boolean
        get() = visibility == View.VISIBLE
}
