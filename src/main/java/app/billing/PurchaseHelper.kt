/*
 * Reconciles the AndroidPurchase table with a list of store purchase models and offers queries
 * over it by verification status. syncPurchases passes every known pro subscription sku, plus each
 * in-app program in the list, to reconcilePurchase. reconcilePurchase soft-deletes, inserts or
 * updates rows, and syncPurchases then rebuilds the inherited cache. Rows whose verify status is
 * null count as not yet verified.
 */
package app.billing

import app.billing2.PurchaseType
import com.lanlator.common.dal.entities.AndroidPurchase
import com.lanlator.common.models.AndroidPurchaseModel
import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.NullOperator
import com.lanlator.queryorm.lib.ComparisonOperator
import com.lanlator.queryorm.lib.Query
import com.lanlator.queryorm.lib.QueryBuilder
import dates.DateUtils2
import crypto.HashUtils
import settings.AppSettings
import com.annimon.stream.Stream

object PurchaseHelper : PurchaseCache() {

    /**
     * Does following things
     * 1. removes POs which are missing from the given purchases
     * 2. inserts/updates POs
     * 3. reloads the purchase cache
     * @return true if any changes to purchases were made
     */
    @JvmStatic
    fun syncPurchases(purchases: List<AndroidPurchaseModel>): Boolean {
        // Without a session user, or while that user is offline, nothing is written and the cache
        // is not reloaded.
        val user = UserSession.getCurrentUser() ?: return false
        if (!user.isOnline) return false

        // The sku must be non-null. When two models share a sku, the later one wins.
        val poMap = purchases.associateBy { it.sku!! }

        var result2 = false
        // Every pro sku is reconciled even when missing from the list, so a lapsed subscription
        // has its valid row soft-deleted. Programs are reconciled only when present, so they are
        // never deleted here. Each result is computed before the OR, so later skus still run after
        // a change is found.
        getInfiniteProSkus().forEach { pSku ->
            val result = reconcilePurchase(poMap[pSku], pSku, user.ExternalId, purchases)
            result2 = result2 || result;
        }
        purchases.filter {
            it.itemType == "inapp" && isProgramSku(it.sku!!) }
            .forEach{ program ->
            val result = reconcilePurchase(program, program.sku!!, user.ExternalId, purchases)
            result2 = result2 || result;
        }

        // Rebuilds the cache every time, even when nothing changed.
        loadCache()

        return result2
    }

    /**
     * @param purchase New purchase model (if DB entry sync). If null then the existing purchase of the sku is deleted
     * @param sku Sku of the purchase
     * @return true if any changes were made
     */
    private fun reconcilePurchase(
        purchase: AndroidPurchaseModel?,
        sku: String,
        userId: Long,
        purchases: List<AndroidPurchaseModel>)
    : Boolean {
        // Only a row still marked "valid" for this user and sku counts as the current record.
        val qExisting = Query(AndroidPurchase::class.java).whereLong("is_user_purchase", userId).whereString("sku_purchase", sku).whereString("verify_status_purchase", "valid")
        val existing = ActiveRecord.selectSingle(AndroidPurchase::class.java, qExisting)

        // Soft delete: the row is kept, flagged deleted, with a fresh deviceTime. With no existing
        // row, this falls through to false.
        if (purchase == null) {
            if (existing != null) {
                existing.deviceTime = DateUtils2.now()
                existing.isDeleted = true
                existing.save()
                return true;
            }
        }
        else {
            // Does there exist a purchase for another user?
            val qOtherUser = Query(AndroidPurchase::class.java).whereCompare("is_user_purchase", userId, ComparisonOperator.IsNotEqualTo).whereString("sku_purchase", sku).whereString("id_order_purchase", purchase.orderId).whereString("verify_status_purchase", "valid")
            // A valid row with the same sku and order id that belongs to another user stops the
            // sync for this sku without saving.
            if (ActiveRecord.selectSingle(AndroidPurchase::class.java, qOtherUser) != null) {
                return false;
            }

            var deletedChanges = false

            // check deleted subscriptions
            // the same sku, but different order id
            if (existing != null && existing.idOrder != purchase.orderId) {
                // The older row is deleted only when its order id appears nowhere in the full
                // purchases list, under any sku.
                val recentValid = Stream.of(purchases).anyMatch {
                    existing.idOrder == it.orderId
                }
                if (!recentValid) {
                    // such order id is missing from the given purchases, so it must have been deleted
                    existing.deviceTime = DateUtils2.now()
                    existing.isDeleted = true
                    existing.save()
                    deletedChanges = true
                }
            }

            val purchaseEntity = purchase.entity
            // A match on the incoming entity's hash means an update; no match means an insert.
            val existingEntity = ActiveRecord.selectByColumnVal(AndroidPurchase::class.java, "hash_purchase", purchaseEntity.hash);
            if (existingEntity != null) {
                // The stored deviceTime and verifyStatus carry over, so an unchanged purchase
                // keeps its verification result.
                purchaseEntity._id = existingEntity._id
                purchaseEntity.deviceTime = existingEntity.deviceTime
                purchaseEntity.verifyStatus = existingEntity.verifyStatus

                AppSettings.logger.log("BillingBLL", "Update purchase ${purchaseEntity}");

                // Only a change in originalJson triggers a save with a new deviceTime. An
                // identical payload returns only whether a deletion happened above.
                if (purchaseEntity.originalJson != existingEntity.originalJson) {
                    AppSettings.crashReporter.log("Puschase has been updated: ${existingEntity.originalJson}${purchaseEntity.originalJson}")
                    AppSettings.crashReporter.log("Existed puschase has been updated")
                    purchaseEntity.deviceTime = DateUtils2.now()
                    purchaseEntity.save()
                    return true
                }

                return deletedChanges
            }
            else {
                purchaseEntity.deviceTime = DateUtils2.now()
                AppSettings.logger.log("BillingBLL", "Insert new purchase ${purchaseEntity}")
                purchaseEntity.save()
                return true
            }
        }

        // Reached only when purchase is null and no valid row existed.
        return false
    }

    @JvmStatic
    fun getProgramSku(item: AndroidPurchase): String{
        val sku = item.sku!!
        // For example, "program_4" is returned as is, while "infinite_pro_monthly" gives an empty
        // string.
        return if (sku.startsWith("program_")) sku else ""
    }

    @JvmStatic
    fun computeHash(entity: AndroidPurchase): String {
        // Concatenates idOrder, idUser and sku in that order. Unlike computePurchaseHash it leaves
        // out the deleted flag, so a soft delete does not change it.
        val hash = HashUtils.hash(entity.idOrder + entity.idUser + entity.sku)!!
        return hash
    }

    /**
     * Return in app items which were verified as valid
     */
    @JvmStatic
    fun getValidInAppPurchases(): List<AndroidPurchase> {

        // VERY IMPORTANT
        // don't use verify status 'invalid' for unconfirmed purchases
        // use IS NULL
        val result = ActiveRecord.selectAll(AndroidPurchase::class.java, Query(AndroidPurchase::class.java)
            .whereString("type_purchase", "inapp")
            .whereString("verify_status_purchase", "valid"))

        return result;
    }

    @JvmStatic
    fun getInvalidInAppPurchases(): List<AndroidPurchase> {
        // Only rows explicitly marked "invalid". Unverified rows have a null status and are not
        // included.
        val result = ActiveRecord.selectAll(AndroidPurchase::class.java, Query(AndroidPurchase::class.java)
            .whereString("type_purchase", "inapp")
            .whereString("verify_status_purchase", "invalid"))

        return result;
    }

    @JvmStatic
    fun getPurchaseType(sku: String): String {
        // The prefix alone decides, by enum constant name: "program_4" -> "inapp", any other sku
        // -> "subs".
        return when (sku.startsWith("program_")) {
            true -> PurchaseType.inapp
            else -> PurchaseType.subs
        }.name;
    }

    /**
     * @return List of not yet validated in app purchases
     */
    @JvmStatic
    fun getUserInAppPurchases(userId: Long): List<AndroidPurchase> {

        // VERY IMPORTANT
        // don't use verify status 'invalid' for unconfirmed purchases
        // use IS NULL
        val result = ActiveRecord.selectAll(AndroidPurchase::class.java, Query(AndroidPurchase::class.java)
            .whereLong("is_user_purchase", userId)
            .whereString("type_purchase", "inapp")
            .whereNull("verify_status_purchase", NullOperator.IsNull))

        return result;
    }

    @JvmStatic
    fun getInfiniteProSkus(): Array<String> {
        // These are the seven Android skus that getMonthlyProSku and getYearlyProSku can return.
        // The "i_" iOS skus are not listed, so syncPurchases never reconciles them.
        return arrayOf("infinite_pro_monthly", "infinite_pro_monthly_2", "infinite_pro_monthly_3",
            "infinite_pro_yearly", "infinite_pro_yearly_2", "infinite_pro_yearly_3",
            "infinite_pro_yearly_c")
    }

    @JvmStatic
    fun hasUnverifiedPurchases(userId: Long): Boolean {
        val q = QueryBuilder().select(Query(AndroidPurchase::class.java)
            .whereLong("is_user_purchase", userId)
            .whereString("type_purchase", "inapp")
            .whereNull("verify_status_purchase", NullOperator.IsNull))

        // Counts instead of loading rows, and closes the result once the count is read.
        val result = q.count() > 0
        q.close()

        return result;
    }
}
