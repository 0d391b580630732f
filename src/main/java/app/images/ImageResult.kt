/*
 * Carries a decoded bitmap back as an API reply; bitmap stays null until set.
 */
package app.images

import android.graphics.Bitmap
import api.request.ApiResponse

class ImageResult : ApiResponse() {
    @JvmField var bitmap: Bitmap? = null
}
