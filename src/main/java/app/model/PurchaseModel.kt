/*
 * Wraps a stored purchase and derives its display values at construction. Only the pro SKU gets a
 * manage link, chosen by store and, for the App Store, by platform. Other SKUs are named from a
 * program level parsed out of the SKU.
 */
package app.model

import app.billing.PurchaseCache
import app.billing2.PurchaseSource
import app.billing2.SubscriptionSku
import app.enums.Platform
import app.i18n.TranslationStore
import settings.AppSettings
import com.lanlator.common.dal.entities.Purchase
import com.lanlator.common.models.IModel

class PurchaseModel(@JvmField var entity: Purchase) : IModel {
    @JvmField
    var manageUrl: String? = null
    @JvmField
    var productName: String?
    @JvmField
    var sourceLabel: String?

    init {
        if (entity.sku == "pro") {
            // The source is matched by enum name; promo and unknown sources get no link.
            if (entity.source == PurchaseSource.play_market.toString()) {
                manageUrl = String.format(
                    "https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
                    entity.sourceSku, AppSettings.appInfo.packageName2
                )
            } else if (entity.source == PurchaseSource.app_store.toString()) {
                manageUrl = when (AppSettings.appInfo.platform) {
                    Platform.ios -> "itms://apps.apple.com/account/subscriptions"
                    Platform.android -> "https://apps.apple.com/account/subscriptions"
                    else -> null
                }
            }
        }

        productName = if (entity.sku == "pro") {
            SubscriptionSku.pro.localizedSku
        } else {
            // A non-pro purchase must carry a SKU, or this throws NullPointerException.
            val level = PurchaseCache.parseProgramLevel(entity.sku!!)
            TranslationStore.getProgramTitle(level.toLong())
        }
        // Throws if source is null or matches no PurchaseSource name, which fails the whole
        // construction.
        sourceLabel = TranslationStore.lookup("pro_billing_purchasesource") + ": " +
                PurchaseSource.valueOf(entity.source!!).label
    }
}
