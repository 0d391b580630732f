package app.photo

import app.image.CropRect
import java.io.File
import java.io.Serializable

/**
 * A picked photo file and how it is cut (large and medium crops) and turned.
 */
class PhotoOptions : Serializable {
    @JvmField var file: File? = null
    @JvmField var editParams: EditParams? = null

    class EditParams : Serializable {
        @JvmField var largeCrop: CropRect? = null
        @JvmField var middleCrop: CropRect? = null
        @JvmField var rotateDegrees: Int = 0
    }
}
