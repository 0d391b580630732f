/*
 * Response holder for a list of achievement models and an integer total.
 */
package app.achievement

import api.request.ApiResponse
import app.model.TrainingItemModel

class AchievementListResponse : ApiResponse() {

    @JvmField var total: Int = 0
    @JvmField var achievements: ArrayList<TrainingItemModel> = ArrayList()
}
