package app.records

import app.model.DisplaySettings
import app.query.CollectionQuery
import java.util.ArrayList

class RecordGroup {
    var name: String? = null
    var timestamp: Long = 0
    var title: String? = null
    var score: Double = 0.0
    var duration: Long = 0
    var owner: DisplaySettings? = null
    var records: ArrayList<BaseRecord> = ArrayList()

    /**
     * Returns the first flagged record in list order. Returns null when the list is empty or
     * nothing is flagged.
     */
    fun findFirstFlagged(): BaseRecord? {
        return CollectionQuery.of(records)
            .filter { it.isFlagged }
            .findFirst()
            .orElse(null)
    }
}
