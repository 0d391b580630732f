/*
 * Builds Graph API POST requests to me/staging_resources that upload an image under the file
 * parameter, labelled image/png. stageImageUri chooses by URI scheme and sends file URIs to
 * stageImageFile, which opens the file and wraps its descriptor. Each method returns the request
 * without executing it, so the caller runs it and gets the result through the callback.
 */
package app.upload.image

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.internal.Utility
import java.io.File
import java.io.FileNotFoundException

object ImageStaging {
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun stageImageUri(
        accessToken: AccessToken?,
        imageUri: Uri,
        callback: GraphRequest.Callback?
    ): GraphRequest {
        val path = imageUri.path

        // A file URI with a null path falls through to the checks below and ends in the exception.
        if (Utility.isFileUri(imageUri)
            && path != null
        ) {
            return stageImageFile(accessToken, File(path), callback)
        }
        if (Utility.isContentUri(imageUri)) {
            // Content URIs are wrapped as the Uri itself rather than as an opened descriptor.
            val imageResource: GraphRequest.ParcelableResourceWithMimeType<Uri> =
                GraphRequest.ParcelableResourceWithMimeType(imageUri, "image/png")
            val args = Bundle(1)
            args.putParcelable("file", imageResource)

            return GraphRequest(accessToken, "me/staging_resources", args, HttpMethod.POST, callback)
        }

        throw FacebookException("The image Uri must be either a file:// or content:// Uri")
    }

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun stageImageFile(
        accessToken: AccessToken?,
        file: File?,
        callback: GraphRequest.Callback?
    ): GraphRequest {
        // Throws FileNotFoundException when the file cannot be opened; the read-only descriptor is
        // handed to the request and is not closed here.
        val fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        val imageResource: GraphRequest.ParcelableResourceWithMimeType<ParcelFileDescriptor> =
            GraphRequest.ParcelableResourceWithMimeType(fd, "image/png")
        val args = Bundle(1)
        args.putParcelable("file", imageResource)

        return GraphRequest(accessToken, "me/staging_resources", args, HttpMethod.POST, callback)
    }
}
