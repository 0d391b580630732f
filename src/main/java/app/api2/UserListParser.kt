/*
 * Turns server JSON into user-list and profile responses, and fetches a profile either from the
 * remote API or, when the session user is not online, from the local database. List parsing
 * reduces each user entry to a name and id. Profile parsing fills a User entity, saves it only
 * when it is the signed-in user, and wraps it in a profile model with extra counters and social
 * links.
 */
package app.api2

import app.billing.UserSession
import settings.AppSettings
import app.config.Settings
import app.api.ApiClient
import app.net.ApiParams
import api.request.ApiResponse
import api.request.ProfileGetRequest
import api.request.ProfileResponse
import api.request.UserListResponse
import app.json.JsonObject
import com.lanlator.common.dal.entities.User
import com.lanlator.common.models.ProfileModel
import com.lanlator.common.models.SimpleUserModel
import com.lanlator.common.models.SocialLinkModel
import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Query

class UserListParser {

    /**
     * Takes total_count when present and total_items_count otherwise. A missing users array leaves
     * the list empty, and success is set to true however many users were read.
     */
    fun parseUserListResponse(jsonObj: JsonObject): ApiResponse {
        val result = UserListResponse()
        if (jsonObj.has("total_count")) {
            result.totalCount = jsonObj.getInt("total_count")
        } else {
            result.totalCount = jsonObj.getInt("total_items_count")
        }
        if (jsonObj.has("users")) {
            val nJsonObj = jsonObj.getJsonArray("users")
            val jCount2 = nJsonObj.length()
            for (i3 in 0 until jCount2) {
                val userJsonObj = nJsonObj.getJsonObject(i3)
                val simpleUser = buildSimpleUser(userJsonObj)
                result.users.add(simpleUser)
            }
        }
        result.success = true
        return result
    }

    companion object {
        private fun parseProfile(json: JsonObject): ProfileModel {
            // When the JSON describes the signed-in user, the session's own entity is updated in
            // place, so fields this parser never sets keep their local values. Any other id gets a
            // fresh User.
            val currentUser = UserSession.getCurrentUser()
            val user = if (currentUser != null && json.getLong("id") == currentUser.ExternalId) {
                currentUser
            } else {
                User()
            }
            user.ExternalId = json.getLong("id")
            user.email = json.getString("email")
            user.name = json.getString("name")
            // The server rank is shifted by one before storing, so a JSON rank of 0 is kept
            // locally as 1.
            user.rank_fkname = json.getLong("rank") + 1
            user.rating = json.getLong("rating")
            // A null admin field means not an admin; otherwise only the value 1 means admin.
            val nT = json.isNull("admin")
            user.is_admin = if (!nT) {
                json.getInt("admin") == 1
            } else {
                false
            }
            user.achievementsCnt = json.getInt("achCount")
            user.followersCnt = json.getInt("followers_count")
            user.followingCnt = json.getInt("following_count")

            // Only the signed-in user's entity is saved; the entity for any other profile stays in
            // memory inside the returned model.
            if (currentUser != null && currentUser.ExternalId == user.ExternalId) {
                user.save()
            }

            val model = ProfileModel(user)
            model.workoutsCount = json.getInt("workoutsCount")
            model.rating_order = json.getInt("rating_order")
            model.rating_max = json.getInt("rating_max")
            model.rating_percent = json.getDouble("rating_percent")

            // These flags arrive as integers, and only 1 maps to true.
            model.isFollowed = json.getInt("is_followed") == 1
            model.isStub = json.getInt("is_stub") == 1
            model.isEmailVerified = json.getInt("is_email_verified") == 1
            model.isModelLoadedFromAPI = true

            // Social links are optional; without the key, the model keeps the list it was
            // constructed with.
            if (json.has("socialLinks")) {
                val jArr = json.getJsonArray("socialLinks")
                for (i2 in 0 until jArr.length()) {
                    val obj = jArr.getJsonObject(i2)
                    val socialLink = SocialLinkModel()
                    socialLink.name = obj.getString("name")
                    socialLink.url = obj.getString("url")
                    model.socialLinks.add(socialLink)
                }
            }
            return model
        }

        private fun buildSimpleUser(json: JsonObject): SimpleUserModel {
            val model = SimpleUserModel()
            model.name = json.getString("name")
            model.id = json.getLong("id")
            return model
        }

        fun parseProfileResponse(jsonObj: JsonObject): ApiResponse {
            val result = ProfileResponse()
            result.profile = parseProfile(jsonObj)
            result.success = true
            return result
        }

        fun getProfile(param: ProfileGetRequest): ApiResponse {
            // With ?. and == true, a missing session user is treated like an offline one and takes
            // the local lookup.
            if (UserSession.getCurrentUser()?.isOnline == true) {
                val params = java.util.HashMap<String, String>()
                params["v"] = "1.0"
                params["id"] = param.targetUserId.toString()
                return ApiClient.execute(ApiParams(Settings.getApiUrl(), "account.get", 1, params, param))
            } else {
                val query = Query(User::class.java)
                // Offline, the profile is built from the locally stored User whose external id
                // matches the requested one.
                query.whereEquals("external_id_candidat", param.targetUserId)
                val dbUser = ActiveRecord.selectSingle(User::class.java, query)
                if (dbUser != null) {
                    val result = ProfileResponse()
                    val dbModel = ProfileModel(dbUser)
                    // The rating ceiling comes from the stored MaxRating setting and is 0 when
                    // that setting was never saved.
                    dbModel.rating_max = Settings.getLong2("MaxRating", 0).toInt()
                    result.profile = dbModel
                    result.success = true
                    return result
                } else {
                    // With no local match, a bare ApiResponse is returned and its success is never
                    // assigned here.
                    return ApiResponse()
                }
            }
        }
    }
}
