/*
 * Single subscription SKU whose localizedSku is translated from a key built from its name.
 */
package app.billing2

import app.i18n.TranslationStore

enum class SubscriptionSku {
    pro;

    val localizedSku: String
        get() = TranslationStore.lookup("pro_billing_common_sku_${name}")
}
