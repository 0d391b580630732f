/*
 * Reply carrying one comment model, which is null until it is filled.
 */
package app.comment

import api.request.ApiResponse
import app.model.SelectableItemModel

class CommentResponse : ApiResponse() {
    @JvmField var comment: SelectableItemModel? = null
}
