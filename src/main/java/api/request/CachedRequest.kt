/*
 * Request whose execute answers from the app's cache store using the caller's userId.
 */
package api.request

import settings.AppSettings

class CachedRequest(method: ApiMethod?, entityId: Long?) :
    BaseRequest(method!!, entityId!!) {
    override fun execute(): ApiResponse {
        return AppSettings.cacheStore.checkProState(userId!!)
    }
}
