/*
 * Sends photo, video and post requests and turns feed JSON into FeedItem objects. Instance methods
 * handle uploads and parse their replies, while the PostApiCompanion companion holds the feed and
 * post calls, so those need no instance. Feed parsing runs from parseFeed, which splits the paging
 * marker and loops over entries, into parseFeedItem. That builds a RecordGroup per entry and fills
 * it with one record per attachment through parseAttachment. The four post calls first check that
 * a current user exists and is online, and otherwise return an empty response without contacting
 * the server.
 */
package app.api2

import api.request.ApiResponse
import api.request.FeedGetRequest
import api.request.ItemsResponse
import app.api.ApiClient
import app.config.Settings
import app.enums.ShareableType
import feed.FeedItem
import app.json.JsonArray
import app.json.JsonObject
import app.net.ApiParams
import app.photo.PhotoAddRequest
import app.photo.PhotoAddResult
import app.post.AddPostRequest
import app.post.AddPostResult
import app.post.DeletePostRequest
import app.post.EditPostRequest
import app.post.GetPostRequest
import app.records.AchievementRecord
import app.records.BaseRecord
import app.records.PhotoRecord
import app.records.RecordGroup
import app.records.SessionRecord
import app.records.VideoRecord
import app.records.WorkoutRecord
import app.billing.UserSession
import settings.AppSettings
import app.video.VideoAddRequest
import app.video.VideoAddResult
import com.lanlator.common.support.json.JSONException

class MediaApi {

	fun uploadPhoto( param: PhotoAddRequest): ApiResponse {
		
		val args = HashMap<String, String>()
		args["v"] = "2.0"

		val ap = ApiParams(Settings.getApiUrl(), "photo.upload", 2, args, param)
		// The photo goes as the request body rather than in the argument map, which carries only
		// the version.
		ap.body = param.photo
		return ApiClient.execute(ap)
	}

	fun addVideo( param: VideoAddRequest): ApiResponse {

		val args = HashMap<String, String>()
		args["v"] = "2.0"
		// The video title is sent as external_id; a null title throws here before any call is
		// made.
		args["external_id"] = param.videoTitle!!
		
		return ApiClient.execute( ApiParams(Settings.getApiUrl(), "video.add", 2, args, param))
	}

	/**
	 * Success is set unconditionally; a missing id throws JSONException to the caller instead.
	 */
	@Throws(JSONException::class)
	fun parsePhoto(jsonObj: JsonObject): PhotoAddResult {
		val result = PhotoAddResult()
		result.id = jsonObj.getLong("id")
		result.success = true
		return result
	}

	@Throws(JSONException::class)
	fun parseVideo(jsonObj: JsonObject): VideoAddResult {
		val result = VideoAddResult()
		result.videoId = jsonObj.getLong("id")
		result.videoUrl = jsonObj.getString("external_id")
		result.success = true
		return result
	}

	companion object PostApiCompanion {

		/**
		 * parseFeedItem returns null when any field fails to parse, and the !! then throws a
		 * NullPointerException, so a single-item reply must carry every field the parser reads.
		 */
		fun parseSingleFeedItem(jsonObj: JsonObject): AddPostResult {
			val result = AddPostResult()
			val g = parseFeedItem(jsonObj)
			result.item = FeedItem(g!!)
			result.success = true
			return result
		}

		@Throws(JSONException::class)
		fun parseFeed(jsonObj: JsonObject): ItemsResponse {
			val response = ItemsResponse()
			val splitter = Regex("\\.")
			// last holds the total count, optionally followed by a dot and a page count: "120.5"
			// gives totalCount 120 and pageCount 5, while "120" or "120." give only totalCount,
			// because trailing empty pieces are dropped.
			var last = jsonObj.getString("last")
			var pageArray = splitter.split(last, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
			response.totalCount = pageArray[0].toInt()
			if (pageArray.size > 1)
				response.pageCount = pageArray[1].toInt()
			// A reply without feed still counts as success with no items; entries that
			// parseFeedItem rejects are left out rather than failing the page.
			if (jsonObj.has("feed")) {
				val feed = jsonObj.getJsonArray("feed")
				val c = feed.length()
				for (i in 0..c - 1) {
					val feedItemJson = feed.getJsonObject(i)
					val item = parseFeedItem(feedItemJson)
					if (item != null)
						response.items.add(FeedItem(item))

				}
			}
			response.success = true
			return response
		}

		private fun parseFeedItem(json: JsonObject): RecordGroup? {
			try {
				val g = RecordGroup()
				g.id = json.getLong("id")
				g.time = json.getString("time").toDouble()
				// A message that is absent or is the literal text null leaves g.message unset.
				if (json.has("message") && (json.getString("message") != "null"))
					g.message = json.getString("message");
				val author = json.getJsonObject("author")
				g.authorId = author.getLong("id")
				g.authorName = author.getString("name")
				if (json.has("attachment")) {
					val attachments = json.getJsonArray("attachment")
					val count = attachments.length()
					for (index in 0..count - 1) {
						val attachmentJson = attachments.getJsonObject(index)
						// Attachments of an unknown target_type come back null and are skipped;
						// recognised ones also take feed_id as startTime, target_id as endTime and
						// is_primary equal to 1 as flagged.
						val r = parseAttachment(attachmentJson);
						if (r != null) {
							g.items.add(r)
							r.startTime = attachmentJson.getLong("feed_id")
							r.endTime = attachmentJson.getLong("target_id")
							r.flagged = (attachmentJson.getInt("is_primary") == 1)
						}
					}
				}

				// Counters are read from the same entry object by ContentApi.parseNestedCounters.
				g.counters = ContentApi().parseNestedCounters(json);

				return g

			} catch (e: JSONException) {
				e.printStackTrace()
				AppSettings.crashReporter.report(e)
				return null
			}

		}

		/**
		 * Maps target_type to a record subclass and fills it from the nested data object. Session,
		 * photo, video, workout and achievement are recognised, any other type yields null, and a
		 * missing key in data throws to parseFeedItem.
		 */
		@Throws(JSONException::class)
		private fun parseAttachment(json: JsonObject): BaseRecord? {
			val type_s = json.getString("target_type")
			when (type_s) {
				"workout_session" -> {
					val record = SessionRecord();
					val data = json.getJsonObject("data");
					record.duration = data.getInt("duration");
					return record;
				}
				"photo" -> {
					val record = PhotoRecord();
					val data = json.getJsonObject("data");
					record.id = data.getLong("id");
					record.fullUrl = data.getString("full_url");
					record.fullUrlSmall = data.getString("full_url_small");
					record.width = data.getInt("width");
					record.height = data.getInt("height");
					record.ext = data.getString("ext");
					return record;
				}
				"video" -> {
					val record = VideoRecord();
					val data = json.getJsonObject("data")
					record.externalId = data.getString("external_id")
					return record;
				}
				"workout" -> {
					val record = WorkoutRecord();
					val data = json.getJsonObject("data")
					record.id = data.getLong("id")
					record.name = data.getString("name")
					record.programId = data.getLong("program_id")
					record.dayNumber = data.getInt("day_number")
					// The pro flag, like the other integer flags in this parser, is true only for
					// the value 1.
					record.IsPro = data.getInt("is_pro") == 1
					record.fullName = data.getString("full_name")
					record.programName = data.getString("program_name")
					return record;
				}
				"achievement" -> {
					val record = AchievementRecord();
					val data = json.getJsonObject("data");
					record.id = data.getLong("id");
					record.objectName = data.getString("object_name");
					record.YouTube = data.getString("youtube");
					return record;
				}
			}
			return null;

		}

		/**
		 * cursor and filter must be non-null, or this throws before the request is sent.
		 */
		fun getFeed(request: FeedGetRequest): ApiResponse {


			val args = HashMap<String, String>()

			args["v"] = "2.0"
			// The cursor string is sent as offset and the filter's enum name as type, alongside
			// the author id as user_id.
			args["offset"] = request.cursor!!
			args["user_id"] = request.authorId.toString()
			args["type"] = request.filter!!.name

			val ap = ApiParams(Settings.getApiUrl(), "feed.get", 1, args, request)
			return ApiClient.execute(ap)

		}

		fun editPost( request: EditPostRequest): ApiResponse {

			// A null user and an offline user both fail this check, so nothing is sent and a
			// default ApiResponse is returned.
			if (UserSession.getCurrentUser()?.isOnline != true)
				return ApiResponse()

			val args = HashMap<String, String>()

			args["v"] = "1.0"


			args.put("id", request.id.toString())
			args.put("message", request.message!!)
			val ap = ApiParams(Settings.getApiUrl(), "post.edit", 2, args, request)
			return ApiClient.execute(ap)
		}

		fun deletePost( request: DeletePostRequest): ApiResponse {


			if (UserSession.getCurrentUser()?.isOnline != true)
				return ApiResponse()

			val args = HashMap<String, String>()
			args["v"] = "2.0"

			args.put("id", request.id.toString())

			val ap = ApiParams(Settings.getApiUrl(), "post.delete", 1, args, request)
			return ApiClient.execute(ap)
		}

		fun getPost( request: GetPostRequest): ApiResponse {


			if (UserSession.getCurrentUser()?.isOnline != true)
				// Offline, this returns an empty ItemsResponse instead of a plain ApiResponse.
				return ItemsResponse()

			val args = HashMap<String, String>()
			args["v"] = "2.0"

			args.put("id", request.id.toString())

			val ap = ApiParams(Settings.getApiUrl(), "post.get", 1, args, request)

			return ApiClient.execute(ap)


		}

		fun addPost( request: AddPostRequest): ApiResponse {
			
			if (UserSession.getCurrentUser()?.isOnline != true)
				return ApiResponse()

			val args = HashMap<String, String>()
			args["v"] = "1.0"
			// message must be non-null; attachments are optional, and a null or empty list sends
			// no attachment key.
			args.put("message", (request.message!!))

			val attachments = request.attachments
			if (attachments != null) {
				if (attachments.size > 0) {
					val attachmentsObj = JsonArray()
					for (i in attachments) {
						val o = JsonObject()
						try {
							// Only photo and video attachments are encoded, each as an object with
							// its type name and id. Any other type throws a RuntimeException,
							// which the JSONException handler does not catch, so addPost ends
							// before sending.
							when (i.type) {
								ShareableType.photo, ShareableType.video -> {
									o.put("type", (i.type.name))
									o.put("id", i.id)
								}

								else -> throw RuntimeException("Not implemenented yet")
							}
						} catch (e: JSONException) {
							// A JSON error is reported, but the object, possibly without all its
							// keys, is still appended.
							AppSettings.crashReporter.report(e)
						}

						attachmentsObj.add(o)
					}
					// The whole attachment list is sent as one JSON array string in a single
					// argument.
					args.put("attachment", (attachmentsObj.toString()))
				}
			}
			val t = ApiParams(Settings.getApiUrl(), "post.add", 2, args, request);
			return ApiClient.execute(t);
		}

	}

}
