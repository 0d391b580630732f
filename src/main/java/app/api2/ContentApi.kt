/*
 * Builds requests for rating, reporting, viewing and listing the raters of content, and turns JSON
 * replies into rating and statistics results. Each request method fills a string map with a
 * protocol version "v" plus its content fields, wraps it in ApiParams with the API URL from
 * Settings and a method name, and passes it to ApiClient.execute. The parse methods read a reply
 * object field by field. Both statistics parsers fill the same DisplaySettings fields: one from
 * nested likes and comments objects, the other from flat counters.
 */
package app.api2

import app.api.ApiClient
import app.config.Settings
import app.model.DisplaySettings
import app.json.JsonObject
import app.net.ApiParams
import app.params.ContentStatsResult
import app.params.GetRatedUsersParam
import app.params.RateContentParam
import app.params.RateResponse
import app.params.ReportAbuseParam
import app.params.ViewContentParam
import api.request.ApiResponse
import java.util.HashMap

class ContentApi {

    /**
     * Произвести рейтингование контента
     */
    fun rateContent(param: RateContentParam): ApiResponse {

        val requestParams = HashMap<String, String>()
        requestParams["v"] = "2.0"
        // The content type is sent as its enum constant name, and the id and rating are sent as
        // their decimal strings.
        requestParams["content_type"] = param.contentType.name
        requestParams["content_id"] = param.contentId.toString()
        requestParams["user_rating"] = param.userRating.toString()

        val apiParams = ApiParams(Settings.getApiUrl(), "content.rate", 2, requestParams, param)

        return ApiClient.execute(apiParams)
    }

    /**
     * Пожаловаться на контент
     */

    fun reportAbuse(param: ReportAbuseParam): ApiResponse {

        val requestParams = HashMap<String, String>()
        requestParams["v"] = "2.0"
        // contentType and message must be set; the !! throws a NullPointerException when either is
        // null, before any request is built.
        requestParams["content_type"] = param.contentType!!.name
        requestParams["content_id"] = param.contentId.toString()
        requestParams["message"] = param.message!!

        val apiParams = ApiParams(Settings.getApiUrl(), "content.reportAbuse", 2, requestParams, param)

        return ApiClient.execute(apiParams)
    }

    /**
     * Регистрация просмотра контента
     */

    fun viewContent(param: ViewContentParam): ApiResponse {
        val requestParams = HashMap<String, String>()
        requestParams["v"] = "1.0"
        requestParams["content_type"] = param.contentType!!.name
        requestParams["content_id"] = param.contentId.toString()

        // The flag is sent as "1" or "0", so saveView = true sends save_view=1.
        requestParams["save_view"] = (if (param.saveView) 1 else 0).toString()

        val apiParams = ApiParams(Settings.getApiUrl(), "content.view", 2, requestParams, param)

        return ApiClient.execute(apiParams)
    }

    /**
     * Получить список оценивших контент
     */

    fun getRatedUsers(param: GetRatedUsersParam): ApiResponse {

        val requestParams = HashMap<String, String>()
        requestParams["v"] = "2.0"
        requestParams["offset"] = param.offset.toString()
        requestParams["content_type"] = param.contentType!!.name
        requestParams["content_id"] = param.contentId.toString()

        val apiParams = ApiParams(Settings.getApiUrl(), "content.getRatedUsers", 1, requestParams, param)

        return ApiClient.execute(apiParams)
    }


    // --------------------------------
    //           парсинг
    // --------------------------------
    fun parseRateResult(jsonObj: JsonObject): RateResponse {
        val response = RateResponse()

        // The rating is read as a double and narrowed to Float.
        response.rating = jsonObj.getDouble("rating").toFloat()

        response.success = true
        return response
    }

    fun parseContentStatsResult(jsonObj: JsonObject): ContentStatsResult {
        val response = ContentStatsResult()
        // Statistics replies use the flat counter layout, so the work is delegated to
        // parseCounters.
        response.stats = parseCounters(jsonObj)
        response.success = true

        return response
    }

    /**
     * Парсинг статистики из вложенных объектов likes и comments
     */

    fun parseNestedCounters(jsonObj: JsonObject): DisplaySettings {
        val stats = DisplaySettings()

        val likes = jsonObj.getJsonObject("likes")

        stats.columnCount = likes.getInt("count")
        stats.showTimer = likes.getBoolean("is_liked")

        val comments = jsonObj.getJsonObject("comments")

        stats.fontSize = comments.getInt("count")
        stats.showNotes = comments.getBoolean("is_commented")


        // Only parseCounters reads a view count, putting views_count into padding; this nested
        // layout reads none, so padding is set to 0.
        stats.padding = 0

        return stats
    }

    /**
     * Парсинг статистики из плоских полей счетчиков
     */
    fun parseCounters(jsonObj: JsonObject): DisplaySettings {

        val stats = DisplaySettings()

        stats.columnCount = jsonObj.getInt("likes_count")
        stats.fontSize = jsonObj.getInt("comments_count")
        stats.padding = jsonObj.getInt("views_count")
        stats.showTimer = jsonObj.getBoolean("is_liked")
        stats.showNotes = jsonObj.getBoolean("is_commented")

        // rating and user_rating are read only when user_rating is present; otherwise scale and
        // colorIndex keep their DisplaySettings defaults.
        if (jsonObj.has("user_rating")) {
            stats.scale = jsonObj.getDouble("rating").toFloat()
            stats.colorIndex = jsonObj.getInt("user_rating")
        }


        return stats
    }

}
