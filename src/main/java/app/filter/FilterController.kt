/*
 * Keeps an achievement filter state in step with a filter panel. initialize builds the type and
 * status spinners with position-to-value maps, creates the state and pushes it to the view. User
 * selections flow back through the spinner callbacks, updateFilterIndex and updateOrder, which
 * write into the state and set the changed flag that callers read and reset. The updating flag
 * brackets programmatic refreshes so those callbacks are dropped. initialize must run before
 * refreshSpinners, updateFilterIndex or updateOrder, since they dereference the maps, spinners and
 * state.
 */
package app.filter

import filters.AchievementFilter
import app.constants.ConfigKey
import app.enums.ChartField
import app.enums.ConfirmationStatus
import app.enums.ListScope
import app.i18n.TranslationStore
import settings.AppSettings
import app.widget.SelectionListener
import app.widget.SpinnerView
import com.lanlator.common.dal.entities.Rank
import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Query
import com.annimon.stream.Stream
import java.util.Locale

class FilterController(private val ui: FilterView) {
    private val spinners: MutableMap<ListColumn, SpinnerView> = HashMap()
    /**
     * Maps a type spinner position to its scope: 0 all, 1 rank, 2 norm; refreshSpinners searches
     * it in reverse.
     */
    private var itemFilters: HashMap<Int, ListScope>? = null
    /**
     * Maps status spinner positions 0 to 3 to all, confirmed, waits and rejected, in that order.
     */
    private var statusFilters: HashMap<Int, ConfirmationStatus>? = null
    private var listener: Listener? = null
    // set while spinners are filled programmatically so their callbacks are ignored
    private var updating: Boolean = false
    private var state: AchievementFilter? = null
    /**
     * Set only by user-driven edits; read through isChanged and reset with clearChanged.
     */
    private var changed = false

    fun initialize() {
        // Keeps the spinner callbacks inert until state exists below, since they dereference it.
        updating = true
        // Labels must stay in the same order as the itemFilters positions filled below.
        val listChoices = arrayOf(
            TranslationStore.lookup("ach_filter_any").lowercase(Locale.getDefault()),
            TranslationStore.lookup("tab_levels_label").lowercase(Locale.getDefault()),
            TranslationStore.lookup("tab_norms_label").lowercase(Locale.getDefault())
        )
        itemFilters = HashMap()
        itemFilters!!.put(0, ListScope.all)
        itemFilters!!.put(1, ListScope.rank)
        itemFilters!!.put(2, ListScope.norm)

        addSpinner(ListColumn.type, TranslationStore.lookup("rt_type"), listChoices)

        val statusChoices = arrayOf(
            ConfirmationStatus.all.localizedName,
            ConfirmationStatus.confirmed.localizedName,
            ConfirmationStatus.waits.localizedName,
            ConfirmationStatus.rejected.localizedName
        )
        statusFilters = HashMap()
        statusFilters!!.put(0, ConfirmationStatus.all)
        statusFilters!!.put(1, ConfirmationStatus.confirmed)
        statusFilters!!.put(2, ConfirmationStatus.waits)
        statusFilters!!.put(3, ConfirmationStatus.rejected)
        addSpinner(ListColumn.status, TranslationStore.lookup("rt_status"), statusChoices)

        ui.selectColumn(ListColumn.orderBy)
        ui.selectColumn(ListColumn.itemIdRank)
        ui.selectColumn(ListColumn.itemIdNorm)

        // Created after both spinners, so refreshSpinners, which reads the maps, the spinners and
        // the state, can run next.
        state = AchievementFilter()

        refreshSpinners()
        updating = false
    }

    private fun addSpinner(column: ListColumn, label: String, choices: Array<String>) {
        val spinner: SpinnerView = ui.addSpinner(column, label)
        spinner.setItems(choices, 0)
        spinner.setListener(object : SelectionListener {
            override fun onSelected(index: Int) {
                // Drops picks made while hidden or during programmatic refreshes, so only user
                // choices change the state and set changed.
                if (!ui.isVisible || isUpdating) {
                    return
                }

                changed = true
                if (column == ListColumn.type) {
                    // Maps the spinner position to a scope, e.g. position 2 yields norm.
                    state!!.type = itemFilters!![spinners[ListColumn.type]!!.selectedItemPosition]
                    if (state!!.type == ListScope.all) {
                        state!!.orderBy = ChartField.date
                    } else {
                        // all and rank reset ordering to date, while norm keeps its current order;
                        // rank and norm also reset the item id to 0.
                        if (state!!.type == ListScope.rank) {
                            state!!.orderBy = ChartField.date
                        }
                        state!!.id = 0
                    }

                    // Redraws the columns for the new scope before the listener hears of the
                    // change.
                    refreshSpinners()
                    if (listener != null) {
                        listener!!.onTypeChanged()
                    }
                } else if (column == ListColumn.status) {
                    state!!.status = statusFilters!![spinners[ListColumn.status]!!.selectedItemPosition]
                }
            }
        })

        spinners[column] = spinner
    }

    private fun refreshSpinners() {
        updating = true

        val scopeSpinner = spinners[ListColumn.type]!!
        // Reverse lookup of the position holding the current type, with null falling back to 0. A
        // non-null type must be one of the three mapped scopes, or findFirst().get() throws.
        val scopeSelection = if (state!!.type != null) {
            Stream.of(itemFilters!!.entries)
                .filter { x -> x.value == state!!.type }
                .findFirst().get().key
        } else {
            0
        }
        scopeSpinner.setSelectedItemPosition(scopeSelection)

        val statusSpinner = spinners[ListColumn.status]!!
        val typeSelection = if (state!!.status != null) {
            Stream.of(statusFilters!!.entries)
                .filter { x -> x.value == state!!.status }
                .findFirst().get().key
        } else {
            0
        }
        statusSpinner.setSelectedItemPosition(typeSelection)

        ui.order = state!!.orderBy
        // All three item columns go first with the flag false. For rank or norm, only orderBy plus
        // the matching id column follow with the flag true, e.g. norm gives [orderBy, itemIdNorm].
        val typesVisible = setOf(ListColumn.itemIdNorm, ListColumn.itemIdRank, ListColumn.orderBy)
        ui.setColumns(ArrayList(typesVisible), false)
        if (state!!.type != ListScope.all) {
            val itemsVisible: ArrayList<ListColumn> =
                arrayListOf(ListColumn.orderBy)
            if (state!!.type == ListScope.norm) {
                itemsVisible.add(ListColumn.itemIdNorm)
            } else if (state!!.type == ListScope.rank) {
                itemsVisible.add(ListColumn.itemIdRank)
            }
            ui.setColumns(ArrayList(itemsVisible), true)
            // Restores the selected item index for that scope.
            ui.setFilterSelection(state!!.type!!, state!!.id)
        }

        updating = false
    }

    /**
     * Slot 0 holds the all label and slot i the title of norm i, so a configured count of 3 yields
     * 4 labels.
     */
    fun getRankNormLabels(): Array<String?> {
        val count = AppSettings.remoteConfig.countItems(ConfigKey.rank_norms_count)
        val itemLabels = arrayOfNulls<String>(count + 1)
        itemLabels[0] = TranslationStore.lookup("acv_type_all")
        for (i in 1..count) {
            itemLabels[i] = TranslationStore.getNormTitle(i)
        }
        return itemLabels
    }

    val rankLabels: Array<String?>
        get() {
            // Labels follow rank_number_rank order. Slot 0 holds the all label in place of the
            // first row, and slot i holds the title of ranks[i].
            val ranks = ActiveRecord.selectAll(
                Rank::class.java, Query(Rank::class.java).orderBy("rank_number_rank")
            )

            val itemLabels = arrayOfNulls<String>(ranks.size)
            itemLabels[0] = TranslationStore.lookup("acv_type_all")
            for (i in 1 until ranks.size) {
                val rank = ranks[i]
                itemLabels[i] = TranslationStore.getRankTitle(rank)
            }
            return itemLabels
        }

    val isChanged: Boolean
        get() = changed

    val isUpdating: Boolean
        get() = updating

    fun getState(): AchievementFilter? {
        return state
    }

    fun updateFilterIndex() {
        if (!ui.isVisible || isUpdating) {
            return
        }

        // For rank or norm, the id comes from the view's current pick for that scope; for all it
        // is 0.
        state!!.id =
            if (state!!.type != ListScope.all) {
                ui.indexOfFilter(state!!.type!!)
            } else {
                0
            }

        changed = true
    }

    fun updateOrder() {
        if (!ui.isVisible || isUpdating) {
            return
        }

        state!!.orderBy = ui.order
        changed = true
    }

    fun clearChanged() {
        changed = false
    }

    /**
     * onTypeChanged fires after a user type change, once the columns have been refreshed.
     */
    interface Listener {
        fun onFilterChanged()
        fun onTypeChanged()
    }

    fun getListener(): Listener? {
        return listener
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }
}
