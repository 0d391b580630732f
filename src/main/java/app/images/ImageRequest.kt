package app.images

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.BaseRequest
import app.media.ImageLoader

/** An image to fetch (url) or read (fileName in the files dir), decoded near width x height when height is set. */
class ImageRequest(entityId: Long) : BaseRequest(ApiMethod.getImage, entityId) {
    @JvmField var url: String? = null
    @JvmField var fileName: String? = null
    @JvmField var width = 0
    @JvmField var height = 0

    override fun execute(): ApiResponse = ImageLoader.loadBitmap(this)
}
