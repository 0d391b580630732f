/*
 * Callback given the bytes read so far and the total content length.
 */
package app.net

interface ProgressListener {
    fun onProgress(bytesRead: Long, contentLength: Long)
}
