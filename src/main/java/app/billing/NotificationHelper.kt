/*
 * Counts and clears the logged-in user's new notifications. Both methods filter on the same two
 * columns: is_new_notification = 1 and candidat_fk_notification equal to the logged user id.
 */
package app.billing

import com.lanlator.common.dal.entities.Notification
import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Query
import com.lanlator.queryorm.lib.QueryBuilder
import app.config.Settings

object NotificationHelper {
    @JvmStatic
    fun countNewNotifications(): Int {
        val user = Settings.getLoggedUserId()
        val query = Query(Notification::class.java)
        query.whereInt("is_new_notification", 1)
        query.whereLong("candidat_fk_notification", user)
        return QueryBuilder().count(query).execute()
    }

    @JvmStatic
    fun markNotificationsRead() {
        val query = Query(Notification::class.java)
        query.whereLong("candidat_fk_notification", Settings.getLoggedUserId())
        query.whereInt("is_new_notification", 1)
        val notifications = ActiveRecord.selectAll(Notification::class.java, query)
        // Each matching row is updated and saved on its own, one save per notification.
        for (n in notifications) {
            n.is_new = false
            n.save()
        }
    }

}
