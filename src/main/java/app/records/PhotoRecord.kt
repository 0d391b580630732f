/*
 * Photo attachment with full and small URLs, dimensions and file extension, typed
 * ShareableType.photo.
 */
package app.records

import app.enums.ShareableType

class PhotoRecord : BaseRecord() {
    @JvmField var id: Long = 0
    @JvmField var fullUrl: String? = null
    @JvmField var fullUrlSmall: String? = null
    @JvmField var width: Int = 0
    @JvmField var height: Int = 0
    @JvmField var ext: String? = null
    override fun getType(): ShareableType = ShareableType.photo
}
