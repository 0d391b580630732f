/*
 * Reply that adds a single integer count to the base response fields.
 */
package api.request

class CountResponse : ApiResponse() {
    @JvmField
    var count: Int = 0
}
