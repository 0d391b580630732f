package app.image

import java.io.Serializable

/**
 * A crop rectangle in image pixels: top-left corner and size.
 */
class CropRect : Serializable {
    @JvmField var x: Int = 0
    @JvmField var y: Int = 0
    @JvmField var width: Int = 0
    @JvmField var height: Int = 0
}
