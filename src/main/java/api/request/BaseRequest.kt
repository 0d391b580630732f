/*
 * Abstract API request holding its method, target entity and caller; subclasses implement execute
 * to run it and return an ApiResponse. Each constructor looks up a user and derives userId and
 * isActive from it, or falls back to -1 and inactive when none is found.
 */
package api.request

import app.billing.UserSession
import com.lanlator.common.dal.entities.User
import com.lanlator.queryorm.lib.ActiveRecord

abstract class BaseRequest {
    val method: ApiMethod

    @JvmField
    var entityId: Long
    @JvmField
    var userId: Long?
    var isActive = false
        private set

    constructor(method: ApiMethod, entityId: Long) {
        this.method = method
        this.entityId = entityId
        val user = UserSession.getCurrentUser()
        if(user != null) {
            userId = user._id
            // Needs both online and authorized; the private setter means nothing outside this
            // class can change it after construction.
            isActive = user.isOnline && user.Authorized
        } else {
            // -1 marks a request without a known user
            userId = -1
            isActive = false
        }
    }

    // Resolves the user by the given id instead of the session's current user
    constructor(method: ApiMethod, entityId: Long, userId: Long?) {
        this.method = method
        this.entityId = entityId
        val user = ActiveRecord.selectById(User::class.java, userId)
        if(user != null) {
            this.userId = user._id
            isActive = user.isOnline && user.Authorized
        } else {
            this.userId = -1
            isActive = false
        }
    }

    abstract fun execute(): ApiResponse
}
