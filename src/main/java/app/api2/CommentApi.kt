/*
 * Sends comment requests and parses comment JSON into SelectableItemModel items. The instance
 * methods send delete and edit requests, while the companion object holds the parsers and the get
 * and add requests, so those are called without an instance. Both parsers route each comment
 * object through parseComment, which maps the JSON fields onto the model's generic properties.
 */
package app.api2

import api.request.ApiResponse
import app.api.ApiClient
import app.billing.DeclensionFormatter
import app.comment.AddCommentParams
import app.comment.CommentDeleteParams
import app.comment.CommentEditParams
import app.comment.CommentListResponse
import app.comment.CommentResponse
import app.comment.CommentsParams
import app.config.Settings
import app.json.JsonObject
import app.model.SelectableItemModel
import app.net.ApiParams
import com.lanlator.common.support.json.JSONException

class CommentApi {

    fun deleteComment(param: CommentDeleteParams): ApiResponse {

        val prms = HashMap<String, String>()
        prms.put("v", "1.0")
        prms.put("id", param.commentId.toString())

        val params = ApiParams(Settings.getApiUrl(), "comment.delete", 2, prms, param)
        return ApiClient.execute(params)

    }

    fun editComment(param: CommentEditParams): ApiResponse {

        val prms = HashMap<String, String>()
        prms.put("v", "1.0")
        prms.put("id", param.commentId.toString())
        prms.put("text", param.text!!)

        val params = ApiParams(Settings.getApiUrl(), "comment.edit", 2, prms, param)
        return ApiClient.execute(params)

    }

    companion object CommentParser {
        /**
         * sortOrder takes the id, count the optional number, recordId and label the author's id
         * and name, note the email, code the content id, name the text, level the time, step the
         * like count and isChecked the liked flag. hint is computed from level, so level must be
         * set first. A JSONException is printed, not thrown, which leaves a partly filled model
         * holding the fields read before the failing key.
         */
        private fun parseComment(response: JsonObject): SelectableItemModel {
            val model = SelectableItemModel()
            try {
                model.sortOrder = response.getInt("id")
                if (response.has("number")) {
                    model.count = response.getInt("number")
                }
                model.recordId = response.getLong("user_id")
                model.label = response.getString("user_name")
                model.note = response.getString("user_email")
                model.code = response.getString("content_id")
                model.name = response.getString("text")
                model.level = response.getInt("time")
                model.hint = DeclensionFormatter.timeAgo(model.level.toLong())
                model.step = response.getInt("likes_count")
                model.isChecked = response.getBoolean("is_liked")
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return model
        }

        @Throws(JSONException::class)
        fun parseCommentResponse(jsonObj: JsonObject): ApiResponse {

            val commentResponse = CommentResponse()

            // success is set only when a comment object is present; otherwise the empty
            // CommentResponse is returned without setting it.
            if (jsonObj.has("comment")) {
                commentResponse.comment = parseComment(jsonObj.getJsonObject("comment"))
                commentResponse.success = true
            }

            return commentResponse
        }

        @Throws(JSONException::class)
        fun parseCommentList(jsonObj: JsonObject): CommentListResponse {

            val list = CommentListResponse()

            // Both time bounds are read unconditionally, while comments is optional; an absent or
            // empty array leaves the list empty but still marks success.
            list.sectionMinTime = jsonObj.getLong("sectionMinTime")
            list.totalMinTime = jsonObj.getLong("totalMinTime")
            if (jsonObj.has("comments")) {
                val arr = jsonObj.getJsonArray("comments")
                val count = arr.length()
                for (i in 0..count - 1) {
                    val model = parseComment(arr.getJsonObject(i))
                    list.comments.add(model);
                }
            }

            list.success = true

            return list
        }

        fun getComments(param: CommentsParams): ApiResponse {

            val prms = HashMap<String, String>()
            prms.put("v", "1.0")
            prms.put("maxTime", param.maxTime.toString())
            prms.put("content_type", param.contentType.name)
            prms.put("content_id", param.contentId.toString())

            val params = ApiParams(Settings.getApiUrl(), "comment.get", 1, prms, param)
            return ApiClient.execute(params)

        }

        /**
         * reply_to_id is always sent, as the string form of replyToId, and text must be non-null.
         */
        fun addComment(param: AddCommentParams): ApiResponse {

            val prms = HashMap<String, String>()
            prms.put("v", "1.0")
            prms.put("content_type", param.contentType.name)
            prms.put("content_id", param.contentId.toString())
            prms.put("text", param.text!!)
            prms.put("reply_to_id", param.replyToId.toString())

            val params = ApiParams(Settings.getApiUrl(), "comment.add", 2, prms, param)
            return ApiClient.execute(params)

        }
    }

}
