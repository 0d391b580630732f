package com.lanlator.common.models

import com.lanlator.common.dal.entities.User
import com.lanlator.common.dal.entities.Workout
import com.lanlator.queryorm.lib.Query
import com.lanlator.queryorm.lib.QueryBuilder

class ProfileModel(var entity: User) : IModel {
    var rating_percent = 0.toDouble()
    var workoutsCount = 0
    var isFollowed = false
    var rating_order = 0
    var rating_max = 0
    var isStub = false
    var isModelLoadedFromAPI = false
    var socialLinks = ArrayList<SocialLinkModel>()
    var isEmailVerified = false

    init {
        // Only a stored user (positive _id) gets a workout count. Any other user keeps 0.
        if (entity._id > 0) {
            val q = Query(Workout::class.java)
            q.whereEquals("id_external_workout", entity.ExternalId)
            val wos = QueryBuilder().select(q)

            workoutsCount = wos.count()
            // The query result is closed right after counting, so the model does not hold it open.
            wos.close()
        }
    }
}
