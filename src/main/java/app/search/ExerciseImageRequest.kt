/*
 * Serializable request holding an exercise id, an image number and optional photo options. Each
 * read of model builds a new ExerciseImageModel and copies the image number into oldImageNumber.
 */
package app.search

import app.photo.PhotoOptions
import com.lanlator.common.models.exercise.ExerciseImageModel
import java.io.Serializable

class ExerciseImageRequest : Serializable {

    @JvmField var exerciseId: Long = 0
    @JvmField var imageNumber: Int = 0
    @JvmField var photoOptions: PhotoOptions? = null

    val model: ExerciseImageModel
        get() {
            val imgModel = ExerciseImageModel()
            imgModel.exerciseId = exerciseId
            imgModel.oldImageNumber = imageNumber
            photoOptions?.let { imgModel.newPhotoOptions = it.editParams }
            return imgModel
        }
}
