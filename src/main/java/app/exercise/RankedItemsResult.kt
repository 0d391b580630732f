package app.exercise

import api.request.ApiResponse
import app.model.LoadableItemModel

/**
 * items starts as an empty list and cannot be null.
 */
class RankedItemsResult : ApiResponse() {
    var rankCount = 0
    var title: String? = null
    var items: ArrayList<LoadableItemModel> = ArrayList()
}
