/*
 * Response holding a title, a rank count and a list of loadable items.
 */
package app.exercise

import api.request.ApiResponse
import app.model.LoadableItemModel

class RankedItemsResult : ApiResponse() {
    @JvmField var rankCount = 0
    @JvmField var title: String? = null
    @JvmField var items: ArrayList<LoadableItemModel> = ArrayList()
}
