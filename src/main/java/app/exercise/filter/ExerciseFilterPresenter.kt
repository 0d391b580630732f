/*
 * Drives five filter spinners for exercise search. It builds their items from enums and
 * translations, then sets their positions from an ExerciseFilter seeded with the persisted
 * category. getFilter writes the current positions back into that same filter. One shared listener
 * sets userChanged and persists the category, but only while the view is visible. Muscle and
 * category have an "any" item at position 0, so their values are offset by one. Mechanics, level
 * and equipment map positions directly through fromIndex and ordinal.
 */
package app.exercise.filter

import app.config.Settings
import app.enums.Equipment
import app.enums.ExperienceLevel
import app.enums.Mechanics
import app.enums.MuscleGroup
import app.enums.WorkoutCategory
import app.i18n.TranslationStore
import app.search.ExerciseFilter
import app.widget.SelectionListener
import app.widget.SpinnerView
import app.util.EnumUtils

class ExerciseFilterPresenter(private val view: ExerciseFilterView) {

    /**
     * Filled in init by setupSpinner, one entry per FilterField. Every `!!` lookup below relies on
     * init having created all five.
     */
    private val spinners = HashMap<FilterField, SpinnerView>()
    /**
     * Order fixes the category positions: position n (n ≥ 1) is categories[n-1], so position 3
     * gives Yoga.
     */
    private var categories = arrayOf(
        WorkoutCategory.street_workout,
        WorkoutCategory.CrossFit,
        WorkoutCategory.Yoga,
        WorkoutCategory.IncreaseStrenght,
        WorkoutCategory.Powerlifting,
        WorkoutCategory.OlympicWeightlifting,
        WorkoutCategory.Stretching,
        WorkoutCategory.cardio,
        WorkoutCategory.Plyometrics,
        WorkoutCategory.Strongman
    )

    private var userChanged = false
    private var restoring   = true

    /**
     * Every spinner shares this listener, so a change to any field persists the current category
     * selection.
     */
    private val selectionListener = object : SelectionListener {
        override fun onSelected(idx: Int) {
            // While the view is hidden, changes neither mark userChanged nor persist the category.
            if (view.isVisible()) {
                userChanged = true
                Settings.setExerciseCategoryFilter(selectedCategory())
            }
        }
    }

    private var filter: ExerciseFilter? = null

    init {
        val muscles = EnumUtils.fromFlags(MuscleGroup.allMask, MuscleGroup::class.java)
        // The localized "any" entry goes first, which shifts each muscle to its index plus one.
        val muscleItems = arrayOf(
            TranslationStore.lookup("ex_filter_muscle_any")
        ) + muscles.map { it.localizedName }.toTypedArray()

        setupSpinner(FilterField.muscle, TranslationStore.lookup("wft_main_muscle"), muscleItems)

        val categoryItems = arrayOf(
            TranslationStore.lookup("wft_filter_category_any")
        ) + categories.map { it.localizedName }.toTypedArray()

        setupSpinner(FilterField.category, TranslationStore.lookup("wft_category_title"), categoryItems)
        setupSpinner(FilterField.equipment, TranslationStore.lookup("wft_equipment_title"), Equipment.labels())

        setupSpinner(FilterField.mechanics, TranslationStore.lookup("ex_mechanics_type"), Mechanics.labels())
        setupSpinner(FilterField.level, TranslationStore.lookup("ex_fitness_level"), ExperienceLevel.labels())

        // Seed filter with persisted category then restore full UI state
        filter = ExerciseFilter().also {
            // Only the category is persisted. The other fields start null and show position 0.
            it.category = Settings.getExerciseCategoryFilter()
        }
        // Runs only after every spinner exists, because restoreSelection dereferences each one.
        restoreSelection()
        restoring = false
    }

    private fun setupSpinner(field: FilterField, title: String, items: Array<String>) {
        val spinner = view.createSpinner(field, title)
        spinner.setItems(items, 0)
        spinner.setListener(selectionListener)
        spinners[field] = spinner
    }

    private fun selectedCategory(): WorkoutCategory? {
        val idx = spinners[FilterField.category]!!.selectedItemPosition
        return if (idx == 0) null else categories[idx - 1]
    }

    private fun selectedEquipment(): Equipment {
        return Equipment.fromIndex(spinners[FilterField.equipment]!!.selectedItemPosition)
    }

    private fun selectedMuscle(): MuscleGroup? {
        val idx = spinners[FilterField.muscle]!!.selectedItemPosition
        // Position n maps to MuscleGroup.entries[n-1]. This is the inverse of the ordinal + 1 used
        // in restoreSelection.
        return if (idx == 0) null else MuscleGroup.entries[idx - 1]
    }

    /** Sync spinners with the current in-memory filter state. */
    private fun restoreSelection() {
        restoring = true
        val d = filter!!
        spinners[FilterField.muscle]!!.selectedItemPosition    = d.muscle?.let { it.ordinal + 1 } ?: 0
        // These three fields have no "any" offset, so a null value and the first constant both
        // land on position 0.
        spinners[FilterField.mechanics]!!.selectedItemPosition  = d.exerciseType?.ordinal ?: 0
        spinners[FilterField.level]!!.selectedItemPosition      = d.difficulty?.ordinal ?: 0
        spinners[FilterField.equipment]!!.selectedItemPosition  = d.equipment?.ordinal ?: 0
        // indexOfFirst gives -1 for a null or unlisted category, so the position becomes 0
        // ("any"). CrossFit gives 1 + 1 = 2.
        spinners[FilterField.category]!!.selectedItemPosition   = categories.indexOfFirst { it == d.category } + 1
        restoring = false
    }

    fun getFilter(): ExerciseFilter {
        // Creates the filter lazily, overwrites all five fields from the spinners, and returns the
        // same mutable instance on every call.
        val d = filter ?: ExerciseFilter().also { filter = it }
        d.muscle       = selectedMuscle()
        d.category     = selectedCategory()
        d.equipment    = selectedEquipment()
        d.difficulty   = getSelectedLevel()
        d.exerciseType = getSelectedMechanics()
        return d
    }

    fun getSelectedLevel(): ExperienceLevel {
        return ExperienceLevel.fromIndex(spinners[FilterField.level]!!.selectedItemPosition)
    }

    fun getSelectedMechanics(): Mechanics {
        return Mechanics.fromIndex(spinners[FilterField.mechanics]!!.selectedItemPosition)
    }

    /** True after a selection changed while the view was visible, until [resetUserChanged] is called. */
    fun isUserChanged(): Boolean = userChanged

    fun resetUserChanged() {
        userChanged = false
    }
}
