/*
 * Response carrying a Long id, 0 until assigned.
 */
package app.program

import api.request.ApiResponse

class ProgramAddResponse : ApiResponse() {
    @JvmField var id: Long = 0
}
