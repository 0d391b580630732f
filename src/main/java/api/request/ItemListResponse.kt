/*
 * Reply holding a list of RecordModel entries, empty until an executor fills it.
 */
package api.request

import app.model.RecordModel

class ItemListResponse : ApiResponse() {
    @JvmField
    var ranks: ArrayList<RecordModel> = ArrayList<RecordModel>()
}
