/*
 * Holds workout filter choices and search bounds, and turns the active filters into a readable
 * title. Nullable enums count as unset when null, while the non-null enums use their none constant
 * for unset; describeFilters checks both kinds.
 */
package app.model

import app.enums.Difficulty
import app.enums.GymEquipment
import app.enums.SortOrder
import app.enums.Temperature
import app.enums.TargetArea
import app.enums.WorkoutCategory
import app.i18n.TranslationStore
import com.lanlator.common.models.IModel
import text.util.StringUtils
import java.util.Locale

class FilterModel : IModel {
    @JvmField
    var filter: WorkoutCategory? = null
    @JvmField
    var category: TargetArea? = null
    @JvmField
    var sortBy: GymEquipment = GymEquipment.none
    @JvmField
    var kind: Difficulty = Difficulty.none
    @JvmField
    var level: Temperature = Temperature.none
    @JvmField
    var searchText: String? = null
    @JvmField
    var isEnabled: Boolean = false
    @JvmField
    var isSmart: Boolean = true
    @JvmField
    var groupBy: SortOrder = SortOrder.difficulty
    @JvmField
    var minValue: Int? = null
    @JvmField
    var maxValue: Int? = null
    @JvmField
    var timestamp: Long? = null

    @JvmField
    var label: String? = null

    /**
     * Builds the title from the rt_sp_title translation and appends the active filters in a fixed
     * order: filter, kind, level, category, sortBy, each lowercased in the default locale.
     */
    fun describeFilters(): String {
        val items = ArrayList<String>()

        if (filter != null) {
            items.add(filter!!.localizedName.lowercase(Locale.getDefault()))
        }

        // Identity comparison is enough because each enum constant is a single instance.
        if (kind !== Difficulty.none) {
            items.add(kind.getLabel().lowercase(Locale.getDefault()))
        }

        if (level !== Temperature.none) {
            items.add(level.getLabel().lowercase(Locale.getDefault()))
        }

        if (category != null) {
            items.add(category!!.localizedName.lowercase(Locale.getDefault()))
        }

        if (sortBy !== GymEquipment.none) {
            items.add(sortBy.localizedName.lowercase(Locale.getDefault()))
        }

        // With nothing active, only the bare title is returned; with filter and kind set, the
        // result is the title, a colon, then the two names joined by a comma and space.
        return if (items.size > 0) TranslationStore.lookup("rt_sp_title") + ": " + StringUtils.join(", ", *items.toTypedArray()) else TranslationStore.lookup(
            "rt_sp_title"
        )
    }
}
