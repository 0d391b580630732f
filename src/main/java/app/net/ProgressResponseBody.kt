/*
 * Wraps a response body so that every read from it reports the bytes read so far, along with the
 * total length, to a progress listener. Length and content type pass through from the wrapped body
 * unchanged.
 */
package app.net

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source

internal class ProgressResponseBody(// Actual response body
    private val responseBody: ResponseBody,
    private val progressListener: ProgressListener
) : ResponseBody() {

    private var bufferedSource: BufferedSource? = null

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun source(): BufferedSource {
        // The wrapper is built once and cached, so repeated source() calls share one buffer and
        // one running total.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()))
        }
        return bufferedSource!!
    }

    private fun wrapSource(source: Source): Source {
        return ProgressSource(source)
    }

    private inner class ProgressSource(source: Source) : ForwardingSource(source) {
        private var totalRead: Long = 0

        override fun read(sink: Buffer, byteCount: Long): Long {
            val bytesRead = super.read(sink, byteCount)
            totalRead += if (bytesRead == -1L) 0 else bytesRead
            // The listener is called on every read, including the final -1 read; the length is -1
            // when the server did not give one.
            progressListener.onProgress(totalRead, responseBody.contentLength())
            return bytesRead
        }
    }
}
