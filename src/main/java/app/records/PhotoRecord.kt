package app.records

import app.enums.ShareableType

/**
 * Shared as ShareableType.photo; width and height stay 0 until set.
 */
class PhotoRecord : BaseRecord() {
    var timestamp: Long = 0
    var title: String? = null
    var caption: String? = null
    var path: String? = null
    var width: Int = 0
    var height: Int = 0
    override fun getType(): ShareableType = ShareableType.photo
}
