/*
 * Names the purchase sources; label looks up each source's translation by constant name.
 */
package app.billing2

import app.i18n.TranslationStore

enum class PurchaseSource {
    play_market,
    app_store,
    promo;

    val label: String
        get() = TranslationStore.lookup("pro_billing_purchasesource_${name}")
}
