package com.lanlator.common.models.exercise

import app.photo.PhotoOptions
import java.io.Serializable

/**
 * One image of an exercise being saved: the number it had (0 for a new one) and, for a new
 * photo, how it is cut and turned.
 */
class ExerciseImageModel : Serializable {
    @JvmField var exerciseId: Long = 0
    @JvmField var oldImageNumber: Int = 0
    @JvmField var newPhotoOptions: PhotoOptions.EditParams? = null
}
