/*
 * Response carrying a float rating, 0 until assigned.
 */
package app.params

import api.request.ApiResponse

class RateResponse : ApiResponse() {
    @JvmField var rating: Float = 0f
}
