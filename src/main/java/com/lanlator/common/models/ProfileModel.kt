/*
 * Wraps a user entity for display. At construction, a stored user (`_id` > 0) gets its workouts
 * counted with a query matching the user's external id. The query result is closed right after
 * counting. All other fields keep their defaults until other code sets them.
 */
package com.lanlator.common.models

import com.lanlator.common.dal.entities.User
import com.lanlator.common.dal.entities.Workout
import com.lanlator.queryorm.lib.Query
import com.lanlator.queryorm.lib.QueryBuilder

class ProfileModel(@JvmField var entity: User) : IModel {
    @JvmField var rating_percent = 0.toDouble()
    @JvmField var workoutsCount = 0
    @JvmField var isFollowed = false
    @JvmField var rating_order = 0
    @JvmField var rating_max = 0
    @JvmField var isStub = false
    @JvmField var isModelLoadedFromAPI = false
    @JvmField var socialLinks = ArrayList<SocialLinkModel>()
    @JvmField var isEmailVerified = false

    init {
        if (entity._id > 0) {
            val q = Query(Workout::class.java)
            q.whereEquals("user_external_id_workout", entity.ExternalId)
            val wos = QueryBuilder().select(q)

            workoutsCount = wos.count()
            wos.close()
        }
    }
}
