/*
 * A page of comment models with its sectionMinTime and totalMinTime. The list starts empty, not
 * null.
 */
package app.comment

import api.request.ApiResponse
import app.model.SelectableItemModel

class CommentListResponse : ApiResponse() {
    @JvmField var comments = ArrayList<SelectableItemModel>()
    @JvmField var sectionMinTime: Long = 0
    @JvmField var totalMinTime: Long = 0
}
