/*
 * Reply with a list of users plus a separate total count.
 */
package api.request

import com.lanlator.common.models.SimpleUserModel

class UserListResponse : ApiResponse() {
    @JvmField
    var totalCount: Int = 0
    @JvmField
    var users: ArrayList<SimpleUserModel> = ArrayList()
}
