/*
 * Loads notifications either from the local database or from the server, parses server replies
 * into NotificationModel lists, and merges incoming rows into stored Notification records.
 * getNotifications picks the source by whether the current user is online. parseNotification is
 * the shared field mapper for parseNotificationList and saveNotification, and it stamps each
 * record with the logged user's id as candidat_fk.
 */
package app.api2

import api.request.ApiResponse
import api.request.NotificationGetRequest
import api.request.NotificationListResponse
import app.api.ApiClient
import app.config.Settings
import app.enums.FeedItemType2
import app.enums.NotificationType
import app.json.JsonObject
import app.net.ApiParams
import app.billing.UserSession
import text.util.StringUtils
import com.lanlator.common.dal.entities.Notification
import com.lanlator.common.models.NotificationModel
import com.lanlator.common.support.json.JSONException
import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Query

object NotificationApi {

	fun getNotifications( request: NotificationGetRequest): ApiResponse {
				

		// With no current user or an offline one, stored notifications for the logged user are
		// returned in time_notification order and no request is made; an empty store yields a
		// default NotificationListResponse.
		if (UserSession.getCurrentUser()?.isOnline != true) {
			var query = Query(Notification::class.java)
			query.whereEquals("candidat_fk_notification",
					Settings.getLoggedUserId()).orderBy("time_notification")
			var stored = ActiveRecord.selectAll(Notification::class.java, query)
			if (stored == null || stored.size == 0) {
				return NotificationListResponse()
			} else {
				val models = ArrayList<NotificationModel>()
				for (i in stored) {
					models.add(NotificationModel(i))
				}

				val response = NotificationListResponse()
				response.notifications = models
				response.success = true
				return response
			}

		}

		val args = HashMap<String, String>()
		args["v"] = "1.0"

		// Online, the request's since value is sent as maxTime.
		args["maxTime"] = request.since.toString()

		val ap = ApiParams(Settings.getApiUrl(), "notification.get", 1, args, request)
		return ApiClient.execute(ap)

	}

	@Throws(JSONException::class)
	fun parseNotificationList( jsonObj: JsonObject): NotificationListResponse {
		val p = NotificationListResponse()
		p.fromTime = jsonObj.getLong("totalMinTime");
		p.toTime = jsonObj.getLong("sectionMinTime");
		if (jsonObj.has("notifications")) {
			val el = jsonObj.getJsonArray("notifications")
			val c = el.length()
			for (i in 0..c - 1) {
				val json = el.getJsonObject(i)
				// parseNotification returns null when any field is missing, and the !! turns that
				// into a NullPointerException that ends the whole parse.
				val notification = parseNotification(json)!!

				val itemTypes = FeedItemType2.Companion
				// An entry is skipped when its target type is invalid, when a non-empty sub target
				// type is invalid, or when its object type is invalid; an empty sub target type is
				// allowed.
				if ((!itemTypes.isValid(notification.target_type))
						|| (!StringUtils.isNullOrEmpty(notification.SubTargetType) && !itemTypes.isValid(notification.SubTargetType))
						|| (!NotificationType.isValid(notification.object_type))
						)
					continue

				// A model that fails to construct is dropped without a report, and the loop moves
				// on to the next entry.
				try {
					p.notifications.add(NotificationModel(notification))
				} catch (e: Exception) {
				}

			}
		}
		p.success = true
		return p
	}

	private fun parseNotification( json: JsonObject): Notification? {
		try {
			val notification = Notification()
			notification.author_id = json.getLong("author_id")
			notification.object_id = json.getLong("object_id")
			notification.target_id = json.getLong("target_id")
			notification.object_type = json.getString("object_type")
			notification.target_type = json.getString("target_type")
			notification.TargetTitle = json.getString("target_title")
			notification.SubTargetId = json.getLong("subtarget_id")
			notification.SubTargetType = json.getString("subtarget_type")
			// time comes as a string and is converted to Long; is_new is true only for the value
			// 1.
			notification.time = json.getString("time").toLong()
			notification.target_youtube = json.getString("target_youtube")
			notification.desc = json.getString("desc")
			notification.author_name = json.getString("author_name")
			notification.author_email = json.getString("author_email")
			notification.is_new = (json.getInt("is_new") == 1)
			notification.candidat_fk = Settings.getLoggedUserId()
			return notification
		} catch (e: JSONException) {
			e.printStackTrace()
			return null
		}
	}

	// Returns the newly saved notification, or null when an existing one was updated
	@JvmStatic
	fun saveNotification( row: JsonObject,userId:Long?): Notification? {
				
		// The match key is author, object id, the given userId, object type, target type and
		// target id; a row missing any parsed field throws here through the !!.
		val notification = parseNotification(row)!!
				
		val query = Query(Notification::class.java)
		val notificationInDb = ActiveRecord.selectSingle(Notification::class.java,
				query.whereEquals("author_id_notification", notification.author_id)
				.whereEquals("object_id_notification", notification.object_id)
				.whereEquals("candidat_fk_notification", userId)
				.whereString("object_type_notification",
						notification.object_type)
				.whereString("target_type_notification",
						notification.target_type)
				.whereEquals("target_id_notification", notification.target_id))
		
		if (notificationInDb == null) {
			notification.save()
			return notification

		} else {
			// On a match only the youtube link, time, description and title are refreshed, and the
			// stored row is marked new again.
			notificationInDb.target_youtube = notification.target_youtube
			notificationInDb.time = notification.time
			notificationInDb.desc = notification.desc
			notificationInDb.TargetTitle = notification.TargetTitle
			notificationInDb.is_new = true
			notificationInDb.save()
			return null
		}
	}
}
