package feed

import android.view.View
import app.billing.DeclensionFormatter
import app.enums.ShareableType
import app.records.RecordGroup
import com.lanlator.common.models.IModel

/**
 * A feed row over one post: its kind is that of the primary record, its time the "time ago" text.
 */
class FeedItem(@JvmField val group: RecordGroup) : IModel {
    @JvmField val type: ShareableType? = group.findFirstFlagged()?.getType()
    @JvmField val time: String? = DeclensionFormatter.timeAgo(group.time.toLong())
    @JvmField var isPreview = true
    @JvmField var isExpanded = false
    @JvmField var showComments = false
    @JvmField var isSystem = false
    @JvmField var headerListener: View.OnClickListener? = null
}
