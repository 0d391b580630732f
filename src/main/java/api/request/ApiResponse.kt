/*
 * Base reply filled in by request executors; subclasses add payload, and request and method link
 * it to its call.
 */
package api.request

open class ApiResponse {
    @JvmField
    var success: Boolean = false
    @JvmField
    var entityId: Long? = null
    @JvmField
    var message: String? = null
    @JvmField
    var errorText: String? = null

    @JvmField
    var request: BaseRequest? = null
    @JvmField
    var method: ApiMethod? = null
    @JvmField
    var statusCode: Int = 0
}
