/*
 * Callback given a running count of bytes written, with no total.
 */
package app.net

interface UploadProgressListener {
    fun onProgress(bytesWritten: Long)
}
