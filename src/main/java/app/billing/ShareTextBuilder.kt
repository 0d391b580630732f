/*
 * Builds the share text for a training achievement and maps a confirmation status to its UI token.
 */
package app.billing

import app.constants.UiToken
import app.enums.ConfirmationStatus
import app.enums.ListScope
import app.i18n.TranslationStore
import app.model.TrainingItemModel
import app.net.url.ServerUrls

object ShareTextBuilder {

    @JvmStatic
    fun buildShareText(mModel: TrainingItemModel): String {
        // Rank items use the rank template and every other category the norm template; %ACH%
        // becomes the item title and %APP NAME% the app name.
        var text = if (mModel.category == ListScope.rank)
            TranslationStore.lookup("acv_share_rank")!!
        else
            TranslationStore.lookup("acv_share_norm")!!

        text = text.replace("%ACH%", mModel.title)
        text = text.replace("%APP NAME%", TranslationStore.lookup("gp_name")!!)

        // trimIndent drops the blank first and last lines, so the achievement URL follows the text
        // after a single line break.
        val shareText = text + """
             
             ${ServerUrls.achievementUrl(mModel.entity.id.toLong())}
             """.trimIndent()
        return shareText
    }

    @JvmStatic
    fun mapConfirmStatus(status: ConfirmationStatus?): UiToken? {
        // Null, and any status not listed here, map to null.
        return when (status) {
            ConfirmationStatus.confirmed -> UiToken.acConfirmed
            ConfirmationStatus.waits -> UiToken.acWaits
            ConfirmationStatus.rejected -> UiToken.acRejected
            else -> null
        }
    }
}
