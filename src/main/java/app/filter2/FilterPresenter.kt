/*
 * Binds a workout filter form to a FilterModel. initSpinners must run first: it builds every
 * spinner through the view, then pushes the stored model into them. applyFilters copies the model
 * into the spinners and toggles, and buildFilters reads them back into the same model instance.
 * The updating flag keeps view callbacks from marking a change during programmatic updates. The
 * changed flag stays set until clearChanged is called.
 */
package app.filter2

import app.config.Settings
import app.enums.Difficulty
import app.enums.GymEquipment
import app.enums.Temperature
import app.enums.TargetArea
import app.enums.WorkoutCategory
import app.i18n.TranslationStore
import app.model.FilterModel
import app.util.EnumUtils
import app.widget.SelectionListener
import app.widget.SpinnerView

class FilterPresenter(private val ui: FilterView) {


    /**
     * Position 0 of the category spinner is "any", so these entries sit at positions 1 to 3.
     */
    private val categories = arrayOf(
        WorkoutCategory.street_workout,
        WorkoutCategory.CrossFit,
        WorkoutCategory.Yoga
    )
    private val spinners = HashMap<FilterField, SpinnerView>()
    private var changed = false
    private var filters: FilterModel? = null
    private var updating = false

    /**
     * Fires for every spinner, not just the category one. Any selection on a visible form marks
     * the form changed and saves the current category into Settings.
     */
    private val spinnerListener = object : SelectionListener {
        override fun onSelected(position: Int) {
            if (ui.isVisible) {
                changed = true
                Settings.workoutCategoryFilter = readCategory()
            }
        }
    }





    /**
     * updating is raised here because applyFilters fires spinner and toggle updates while the form
     * is built. Every spinner must exist before applyFilters, because it dereferences each one
     * with !!.
     */
    fun initSpinners() {
        updating = true
        setupSpinner(FilterField.difficulty, TranslationStore.lookup("wt_difficulty"), Difficulty.labels())
        setupSpinner(FilterField.temp, TranslationStore.lookup("wt_temp"), Temperature.labels())
        setupSpinner(FilterField.eqipment, TranslationStore.lookup("wft_equipment_title"), GymEquipment.labels())
        // readTargetArea maps a position back through TargetArea.entries, so these labels must
        // come out in ordinal order behind the "any" slot.
        val flags = EnumUtils.fromFlags(TargetArea.allMask, TargetArea::class.java)
        val attrLabels = Array(flags.size + 1) { "" }
        attrLabels[0] = TranslationStore.lookup("wt_filter_area_any")
        flags.forEachIndexed { index, attr ->
            attrLabels[index + 1] = attr.localizedName
        }
        setupSpinner(FilterField.targetArea, TranslationStore.lookup("wt_filter_area_title"), attrLabels)
        val catLabels = Array(categories.size + 1) { "" }
        catLabels[0] = TranslationStore.lookup("wft_filter_category_any")
        categories.forEachIndexed { index, cat ->
            catLabels[index + 1] = cat.localizedName
        }
        setupSpinner(FilterField.category, TranslationStore.lookup("wft_category_title"), catLabels)
        ui.hideField(FilterField.isSafeSearch)
        ui.hideField(FilterField.order)
        // Only the category is restored from Settings, and every other field starts from a fresh
        // model's values.
        filters = FilterModel().apply {
            filter = Settings.workoutCategoryFilter
        }
        applyFilters()
        updating = false
    }


    private fun setupSpinner(field: FilterField, label: String, items: Array<String>) {
        val spinner = ui.createSpinner(field, label)
        spinner.setItems(items, 0)
        spinner.setListener(spinnerListener)
        spinners[field] = spinner
    }


    /**
     * @return null - not set
     */
    private fun readCategory(): WorkoutCategory? {
        // When safe search is off, the category is reported as unset whatever the spinner shows.
        // Position 2 gives categories[1], which is CrossFit.
        return if (ui.isSafeSearchEnabled()) {
            val position = spinners[FilterField.category]!!.selectedItemPosition
            if (position == 0)
                null
            else categories[position - 1]
        } else null
    }


    /**
     * The position goes straight to fromIndex with no "any" offset, which mirrors applyFilters
     * writing the ordinal unchanged.
     */
    private fun readDifficulty(): Difficulty {
        return with(spinners[FilterField.difficulty]!!) {
            return@with Difficulty.fromIndex(selectedItemPosition)
        }
    }


    private fun readEquipment(): GymEquipment {
        // When safe search is off, the result is always none.
        if (!ui.isSafeSearchEnabled())
            return GymEquipment.none
        return with(spinners[FilterField.eqipment]!!) {
            return@with GymEquipment.fromIndex(selectedItemPosition)
        }
    }


    /**
     * @return null - not set
     */
    private fun readTargetArea(): TargetArea? {
        return if (ui.isSafeSearchEnabled()) {
            with(spinners[FilterField.targetArea]!!) {
                val position = selectedItemPosition
                if (position == 0)
                    return@with null
                // Position 3 maps to entries[2], which is back.
                return@with TargetArea.entries[position - 1]
            }
        } else {
            null
        }
    }


    private fun readTemp(): Temperature {
        return with(spinners[FilterField.temp]!!) {
            return@with Temperature.fromIndex(selectedItemPosition)
        }
    }


    /**
     * The model's fields do not match the spinners by name: category fills the target-area spinner
     * (ordinal + 1), sortBy fills equipment, kind fills difficulty, and level fills temperature.
     * The last three are written as raw ordinals, and a null value selects position 0.
     */
    private fun applyFilters() {
        updating = true
        spinners[FilterField.targetArea]!!.selectedItemPosition = if (filters!!.category != null)
            filters!!.category!!.ordinal + 1
        else 0
        spinners[FilterField.eqipment]!!.selectedItemPosition = if (filters!!.sortBy != null)
            filters!!.sortBy!!.ordinal
        else 0
        spinners[FilterField.difficulty]!!.selectedItemPosition = if (filters!!.kind != null)
            filters!!.kind!!.ordinal
        else 0
        spinners[FilterField.temp]!!.selectedItemPosition = if (filters!!.level != null)
            filters!!.level!!.ordinal
        else 0
        // A null filter, or a category missing from the categories list, leaves position 0
        // selected.
        val catPos = if (filters!!.filter == null)
            0
        else {
            // 0 stays selected when the category is not in the list
            var i = 0
            loop@
            for ((index, cat) in categories.withIndex()) {
                if (cat == filters!!.filter) {
                    i = index + 1
                    break@loop
                }
            }
            i
        }
        spinners[FilterField.category]!!.selectedItemPosition = catPos
        ui.setIsSafeSerch(filters!!.isSmart)
        ui.order = filters!!.groupBy
        // Category, equipment and target area can only be edited while the model's isSmart flag is
        // set.
        ui.setFieldsEnabled(
            arrayListOf(
                FilterField.category,
                FilterField.eqipment,
                FilterField.targetArea
            ), filters!!.isSmart
        )
        updating = false
    }


    /**
     * Mutates and returns the held model rather than a new one, so callers share it with the
     * presenter. A null ui.order throws here.
     */
    fun buildFilters(): FilterModel {
        if (filters == null)
            filters = FilterModel()
        filters!!.apply {
            filter = readCategory()
            kind = readDifficulty()
            sortBy = readEquipment()
            category = readTargetArea()
            isSmart = ui.isSafeSearchEnabled()
            groupBy = ui.order!!
            level = readTemp()
        }
        return filters!!
    }


    fun isChanged() = changed


    /**
     * Writes groupBy directly into the model, so this change survives a later applyFilters even
     * before buildFilters runs.
     */
    fun onOrderChanged() {
        if (ui.isVisible && !updating) {
            filters!!.groupBy = ui.order!!
            changed = true
        }
    }


    fun clearChanged() {
        changed = false
    }


    /**
     * applyFilters reloads every spinner from the model, so spinner choices not yet saved through
     * buildFilters are replaced by model values.
     */
    fun onSafeSearchChanged() {
        if (ui.isVisible && !updating) {
            changed = true
            filters!!.isSmart = ui.isSafeSearchEnabled()
            applyFilters()
        }
    }


    /**
     * Keeps the caller's object as the working model. Unlike the view callbacks, it marks a change
     * even when the form is hidden.
     */
    fun setFilters(filters: FilterModel) {
        Settings.workoutCategoryFilter = filters.filter
        this.filters = filters
        changed = true
        applyFilters()
    }
}
