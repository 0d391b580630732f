/*
 * Streams a file as an OkHttp request body and reports the running count of uploaded bytes to a
 * listener after each chunk. The length and content type come from the constructor arguments.
 */
package app.net

import java.io.File
import java.io.InputStream
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.internal.Util
import okio.BufferedSink
import okio.Okio
import okio.Source

class FileRequestBody constructor(
    file: File,
    private val contentTypeValue: String,
    private val listener: UploadProgressListener
) : RequestBody() {
    private var file: File? = file
    /**
     * The length is read once at construction, so later changes to the file's size are not
     * reflected in contentLength.
     */
    private val length: Long = file.length()
    private var inputStream: InputStream? = null

    override fun contentLength(): Long {
        return length
    }

    override fun contentType(): MediaType? {
        return MediaType.parse(contentTypeValue)
    }

    override fun writeTo(sink: BufferedSink) {
        var source: Source? = null
        try {
            source = if (file != null) {
                Okio.source(file!!)
            } else {
                Okio.source(inputStream!!)
            }

            var total: Long = 0
            var read: Long
            // Each pass moves at most 2048 bytes into the sink's buffer and flushes them before
            // reporting the cumulative total.
            while (source.read(sink.buffer(), 2048).also { read = it } != -1L) {
                total += read
                sink.flush()
                listener.onProgress(total)
            }
        } finally {
            // Closes the source even when writing throws, and does not raise an error from the
            // close itself.
            Util.closeQuietly(source)
        }
    }

    companion object
}
