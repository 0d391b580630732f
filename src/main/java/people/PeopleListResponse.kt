/*
 * Holds a people-list result: a total count and a nullable list of NotificationModel2 items.
 */
package people

import api.request.ApiResponse
import app.model.NotificationModel2

class PeopleListResponse : ApiResponse() {
    @JvmField var total: Int = 0
    @JvmField var items: ArrayList<NotificationModel2>? = null
}
