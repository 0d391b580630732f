/*
 * Keeps local purchase records in step with a server: it reads Android purchases and iOS receipts
 * from the ActiveRecord store to build outgoing JSON, and writes statuses and purchases from
 * server JSON back into that store. The outgoing builders select records newer than a given device
 * time and shift their timestamps by an offset. While PurchaseCache.purchasesLoaded is false they
 * also pick up records whose verification status is checkFailed. Every JSONException on the public
 * paths is reported to the crash reporter and printed rather than thrown, so callers get partial
 * or empty results instead of errors.
 */
package app.api2

import app.billing.PurchaseCache
import app.billing2.ReceiptState
import app.billing2.ReceiptStatus
import app.json.JsonObject
import settings.AppSettings
import text.util.StringUtils
import com.lanlator.common.dal.entities.AndroidPurchase
import com.lanlator.common.dal.entities.IOSPurchasesReceipt
import com.lanlator.common.dal.entities.Purchase
import com.lanlator.common.support.json.JSONException
import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.ComparisonOperator
import com.lanlator.queryorm.lib.Query

class PurchaseApi {

    /**
     * Looks up the Android purchase by user id and order id and returns silently when none exists.
     * Only a status that ReceiptStatus recognises is stored, as its enum name; an unknown status
     * leaves the record unsaved.
     */
    fun updatePurchaseStatus(externalUserId: Long, orderId: String, jObject: JsonObject) {
        val purchase = ActiveRecord.selectSingle(
            AndroidPurchase::class.java,
            Query(AndroidPurchase::class.java)
                .whereLong("is_user_purchase", externalUserId)
                .whereString("id_order_purchase", orderId)
                .build()
        )
        if (purchase == null) {
            return
        }
        try {
            val status = jObject.getString("status")
            if (ReceiptStatus.isKnownStatus(status)) {
                purchase.verifyStatus = ReceiptStatus.valueOf(status).name
                purchase.save()
            }
        } catch (e: JSONException) {
            AppSettings.crashReporter.report(e)
            e.printStackTrace()
        }

    }

    /**
     * Follows the same flow for an iOS receipt, matched by user id and the uuid from the JSON. The
     * uuid is read inside the try, so a missing uuid is reported like any other parse error. Only
     * states that ReceiptState recognises are saved.
     */
    fun updateReceiptStatus(externalUserId: Long, jObject: JsonObject) {
        try {
            val receipt = ActiveRecord.selectSingle(
                IOSPurchasesReceipt::class.java,
                Query(IOSPurchasesReceipt::class.java)
                    .whereLong("external_user_id_ios_purchase_receipt", externalUserId)
                    .whereString("uuid_ios_purchase_receipt", jObject.getString("uuid"))
            )
            if (receipt == null) {
                return
            }
            val status = jObject.getString("verify_status")
            if (ReceiptState.isKnownState(status)) {
                receipt.verifyStatus = ReceiptState.valueOf(status).name
                receipt.save()
            }
        } catch (e: JSONException) {
            AppSettings.crashReporter.report(e)
            e.printStackTrace()
        }

    }

    companion object PurchaseSync {
        /**
         * timestamp shifts the device time by offset, so deviceTime 1000 with offset 250 sends
         * 1250. is_deleted is sent as 1 or 0, and the built object is logged before it is
         * returned.
         */
        @Throws(JSONException::class)
        private fun buildPurchaseJson(purchase: AndroidPurchase, offset: Long): JsonObject {
            val result = JsonObject()
            result.put("client", AppSettings.appInfo.defaultUserType.name)
            result.put("order_id", purchase.idOrder)
            result.put("sku", purchase.sku)
            result.put("type", purchase.type)
            result.put("token", purchase.token)
            result.put("is_deleted", if (purchase.isDeleted) 1 else 0)
            result.put("timestamp", purchase.deviceTime + offset)

            AppSettings.logger.log("Billing", "Send purchase " + result)

            return result
        }

        /**
         * Starts from the user's purchases with a device time strictly greater than time. Until
         * PurchaseCache.purchasesLoaded is set, it also appends every checkFailed purchase of the
         * user whatever its time, so one record can appear twice in the list.
         */
        private fun loadPurchases(externalUserId: Long, time: Long): MutableList<AndroidPurchase> {
            var purchases = ActiveRecord.selectAll(
                AndroidPurchase::class.java,
                Query(AndroidPurchase::class.java)
                    .whereLong("is_user_purchase", externalUserId)
                    .whereCompare("dvc_time_purchase", time, ComparisonOperator.IsGreaterThan)
                    .build()
            )
            if (!PurchaseCache.purchasesLoaded) {
                purchases.addAll(
                    ActiveRecord.selectAll(
                        AndroidPurchase::class.java,
                        Query(AndroidPurchase::class.java)
                            .whereLong("is_user_purchase", externalUserId)
                            .whereString(
                                "verify_status_purchase",
                                "checkFailed"
                            )
                            .build()
                    )
                )
            }
            return purchases
        }

        /**
         * Picks one pending receipt newer than time, and falls back to a checkFailed receipt of
         * any time only while purchases are not loaded. Returns null when neither exists. If a
         * JSONException occurs after the object is created, the fields put so far are still
         * returned as a string.
         */
        fun buildReceiptJson(externalUserId: Long, offset: Long, time: Long): String? {
            var receipt = ActiveRecord.selectSingle(
                IOSPurchasesReceipt::class.java,
                Query(IOSPurchasesReceipt::class.java)
                    .whereLong("external_user_id_ios_purchase_receipt", externalUserId)
                    .whereString(
                        "verify_status_ios_purchase_receipt",
                        "pending"
                    )
                    .whereCompare("device_time", time, ComparisonOperator.IsGreaterThan)
            )
            if (receipt == null && !PurchaseCache.purchasesLoaded) {
                receipt = ActiveRecord.selectSingle(
                    IOSPurchasesReceipt::class.java,
                    Query(IOSPurchasesReceipt::class.java)
                        .whereLong("external_user_id_ios_purchase_receipt", externalUserId)
                        .whereString(
                            "verify_status_ios_purchase_receipt",
                            "checkFailed"
                        )
                )
            }
            var result: JsonObject? = null
            if (receipt != null) {
                try {
                    result = JsonObject()
                    // products_to_verify is left out when it is empty, so it is sent only for
                    // receipts that list products.
                    if (!StringUtils.isEmpty(receipt!!.productsToVerify)) {
                        result.put("products_to_verify", receipt!!.productsToVerify)
                    }
                    result.put("receipt", receipt!!.receiptString)
                    result.put("uuid", receipt!!.UUID)
                    result.put("timestamp", receipt!!.deviceTime + offset)
                    result.put("client", AppSettings.appInfo.defaultUserType.name)

                    AppSettings.logger.log("Billing", "Send receipt " + result)
                } catch (e: JSONException) {
                    AppSettings.crashReporter.report(e)
                    e.printStackTrace()
                }

            }
            return if (result == null) null else result.toString()
        }

        /**
         * Entries are keyed by order id, so a purchase that loadPurchases returns twice ends up
         * under one key. A purchase whose JSON fails is skipped after reporting, and the others
         * are still added.
         */
        fun buildPurchasesJson(externalUserId: Long, offset: Long, time: Long): JsonObject {
            val purchases = loadPurchases(externalUserId, time)
            val result = JsonObject()
            for (purchase in purchases) {
                try {
                    result.put(purchase!!.idOrder, buildPurchaseJson(purchase, offset))
                } catch (e: JSONException) {
                    AppSettings.crashReporter.report(e)
                    e.printStackTrace()
                }

            }
            return result
        }

        /**
         * Upserts by user id, sku and source: an existing Purchase is reused, otherwise a new one
         * is created with those three fields. sourceSku, hash and the deletion flag (is_deleted
         * equal to 1) are then overwritten. A JSONException from any read comes before save, so
         * nothing is written in that case.
         */
        fun savePurchase(externalUserId: Long, jsonObject: JsonObject) {
            try {
                val sku = jsonObject.getString("sku")
                val source = jsonObject.getString("source")
                var purchase = ActiveRecord.selectSingle(
                    Purchase::class.java,
                    Query(Purchase::class.java)
                        .whereLong("equip_precision", externalUserId)
                        .whereString("mushroom_precision", sku)
                        .whereString("orange_precision", source)
                        .build()
                )
                if (purchase == null) {
                    purchase = Purchase()
                    purchase.externalUserId = externalUserId
                    purchase.sku = sku
                    purchase.source = source
                }
                purchase.sourceSku = jsonObject.getString("source_sku")
                purchase.hash = jsonObject.getString("hash")
                purchase.isDeleted = jsonObject.getInt("is_deleted") == 1
                purchase.save()
            } catch (e: JSONException) {
                AppSettings.crashReporter.report(e)
                e.printStackTrace()
            }

        }
    }
}
