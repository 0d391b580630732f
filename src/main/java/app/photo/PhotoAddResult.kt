/*
 * Response carrying a Long id, 0 until assigned.
 */
package app.photo

import api.request.ApiResponse

class PhotoAddResult : ApiResponse() {
    @JvmField var id: Long = 0
}
