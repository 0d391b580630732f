package app.records

import app.model.DisplaySettings
import com.annimon.stream.Stream
import java.util.ArrayList

/**
 * One feed post: its author, text, time in seconds, attached records and social counters.
 */
class RecordGroup {
    @JvmField var id: Long = 0
    @JvmField var time: Double = 0.0
    @JvmField var message: String? = null
    @JvmField var authorId: Long = 0
    @JvmField var authorName: String? = null
    @JvmField var counters: DisplaySettings? = null
    @JvmField var items: ArrayList<BaseRecord> = ArrayList()

    /**
     * Returns the first flagged record in list order. Returns null when the list is empty or
     * nothing is flagged.
     */
    fun findFirstFlagged(): BaseRecord? {
        return Stream.of(items)
            .filter { it.flagged }
            .findFirst()
            .orElse(null)
    }
}
