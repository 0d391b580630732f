/*
 * Request carrying image and preview crops plus a caption, executed through a new ProfileApi
 * profile photo upload.
 */
package api.request

import app.api2.ProfileApi
import app.image.CropRect

class ImageUploadRequest(entityId: Long?) : BaseRequest(ApiMethod.apiImageUpload, entityId!!) {
    @JvmField
    var image: CropRect? = null;
    @JvmField
    var preview: CropRect? = null;
    @JvmField
    var caption: String? = null

    override fun execute(): ApiResponse {
        return ProfileApi().uploadProfilePhoto(this)
    }
}
