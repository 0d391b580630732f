/*
 * Response holder carrying a single achievement model, null until filled.
 */
package app.achievement

import api.request.ApiResponse
import app.model.TrainingItemModel

class AchievementGetResponse : ApiResponse() {

    @JvmField var achievement: TrainingItemModel? = null
}
