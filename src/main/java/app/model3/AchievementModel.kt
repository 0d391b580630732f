package app.model3

/**
 * One achievement from achievement.list: status and contentCategory hold ConfirmationStatus and
 * ListScope names; rank is set for rank entries, contentId for the others.
 */
class AchievementModel {
    @JvmField var id: Int = 0
    @JvmField var youtubeId: String? = null
    @JvmField var normValue: Int = 0
    @JvmField var status: String? = null
    @JvmField var contentCategory: String? = null
    @JvmField var rank: Long = 0
    @JvmField var contentId: Long = 0
}
