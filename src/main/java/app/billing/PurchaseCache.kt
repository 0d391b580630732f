/*
 * Answers whether users own pro subscriptions or programs from an in-memory cache built from the
 * Purchase table, and picks store skus by app type and A/B test group. loadCache reads every
 * Purchase row, keeps only rows whose stored hash matches computePurchaseHash, and fills the two
 * shared companion collections. The query methods call loadCache lazily while purchasesLoaded is
 * false, and invalidateCache clears that flag so the next query reloads. Program skus have the
 * form "program_<level>", built and parsed by the helper pair here.
 */
package app.billing

import app.config.Settings
import app.enums.FeatureFlag
import app.enums.TrainerClient
import app.model.PurchaseModel
import com.lanlator.common.dal.entities.AndroidPurchase
import com.lanlator.common.dal.entities.IOSPurchasesReceipt
import com.lanlator.common.dal.entities.Purchase
import com.lanlator.common.dal.entities.User
import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Query
import com.lanlator.queryorm.lib.QueryBuilder
import crypto.HashUtils
import text.util.StringUtils
import com.annimon.stream.Stream
import settings.AppSettings

open class PurchaseCache {

    companion object {
        /**
         * Set to true only at the end of loadCache, and reset only by invalidateCache.
         */
        var purchasesLoaded = false
            private set
        /**
         * Maps an external user id to the program levels from its verified program rows. A level
         * is added once per row, so duplicates are possible.
         */
        private var userProgramCounts: HashMap<Long, MutableList<Int>>? = null
        /**
         * Holds local User._id values, not external ids, for users with a verified empty-sku
         * purchase.
         */
        private var loadedUserIds: List<Long>? = null

        /**
         * Concatenates externalUserId, sku, source and the deleted flag (1 or 0) in that order, so
         * changing any of them, soft-deleting included, makes loadCache skip the row until its
         * stored hash is recomputed.
         */
        fun computePurchaseHash(entity: Purchase): String {
            val result = HashUtils.hash(entity.externalUserId.toString() + entity.sku + entity.source + (if (entity.isDeleted) 1 else 0))!!
            return result
        }

        @JvmStatic
        fun getUserItems(userId: Long): MutableList<PurchaseModel> {
            // The only filter is the "equip_precision" column equal to userId, so rows come back
            // regardless of hash check or deleted flag.
            val qAllValidPurchases = Query(Purchase::class.java)
                .whereLong("equip_precision", userId)
            val qAllValidPurchases2 = Stream.of(ActiveRecord.selectAll(Purchase::class.java, qAllValidPurchases))

            return  qAllValidPurchases2.map { PurchaseModel(it) }.toList()
        }

        @JvmStatic
        fun getMonthlyProSku(): String {
            // The trainer app checks ProPrices group 1 before group 2 and falls back to the plain
            // sku. The iOS trainer gets one fixed sku, and any other user type throws
            // IllegalArgumentException.
            val monthlyPro = when {
                AppSettings.appInfo.defaultUserType == TrainerClient.trainer -> when {
                    AbTestRegistry.isTestGroup(FeatureFlag.ProPrices,1) -> "infinite_pro_monthly_2"
                    AbTestRegistry.isTestGroup(FeatureFlag.ProPrices,2) -> "infinite_pro_monthly_3"
                    else -> "infinite_pro_monthly"
                }
                AppSettings.appInfo.defaultUserType == TrainerClient.trainer_ios -> "i_infinite_pro_monthly_2"
                else -> { throw IllegalArgumentException() }
            }
            return monthlyPro
        }

        @JvmStatic
        fun getEmptySku(): String {
            return ""
        }

        @JvmStatic
        fun parseProgramLevel(sku: String): Int {
            // Strips every "program_" and parses the text before the first underscore:
            // "program_12_b" -> "12_b" -> ["12","b"] -> 12. A non-numeric head throws
            // NumberFormatException, and "program_" alone leaves an empty array, so index 0
            // throws.
            val wo = sku.replace("program_", "")
            val id = wo.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].toInt();
            return id;
        }

        @JvmStatic
        fun buildProgramSku(id: Int) : String{
            return "program_$id"
        }

        @JvmStatic
        fun getYearlyProSku(): String {
            // CheapYearlySubs group 1 is checked before any ProPrices group and wins over it.
            val yearlyPro = when {
                AppSettings.appInfo.defaultUserType == TrainerClient.trainer -> when {
                    AbTestRegistry.isTestGroup(FeatureFlag.CheapYearlySubs,1) -> "infinite_pro_yearly_c"
                    AbTestRegistry.isTestGroup(FeatureFlag.ProPrices,1) -> "infinite_pro_yearly_2"
                    AbTestRegistry.isTestGroup(FeatureFlag.ProPrices,2) -> "infinite_pro_yearly_3"
                    else -> "infinite_pro_yearly"
                }
                AppSettings.appInfo.defaultUserType == TrainerClient.trainer_ios -> "i_infinite_pro_yearly_2"
                else -> { throw IllegalArgumentException() }
            }
            return yearlyPro
        }

        @JvmStatic
        fun isUserSubscribed(userId: Long): Boolean {

            if (!purchasesLoaded) {
                loadCache();
            }

            // The logged user's pro status is checked before userId, so any userId gets true while
            // the current user is pro. Otherwise one verified program purchase is enough.
            if (isCurrentUserPro()) {
                return true;
            }

            if (userProgramCounts!!.containsKey(userId)) {
                return true;
            }

            return false;
        }

        @JvmStatic
        fun invalidateCache() {
            // Only the flag is cleared; the old collections remain until the next lazy read
            // rebuilds them.
            purchasesLoaded = false
        }

        @JvmStatic
        fun hasHackedPurchases(): Boolean {
            // don't use verify status 'invalid' for unconfirmed purchases
            // use IS NULL
            val qAndroid = Query(AndroidPurchase::class.java)
                .whereString("verify_status_purchase", "hacked");
            val builder = QueryBuilder()
            val androidResult = builder.select(qAndroid)
            val q = androidResult.count();
            androidResult.close()

            val qIos = Query(IOSPurchasesReceipt::class.java)
                .whereString("verify_status_ios_purchase_receipt", "hacked");
            val q2 = builder.select(qIos).count();

            // True only when the two counts together exceed one, so a single flagged record gives
            // false.
            return q + q2 > 1
        }

        @JvmStatic
        fun isCurrentUserPro(): Boolean {
            if (!purchasesLoaded) {
                loadCache();
            }
            return loadedUserIds!!.contains(Settings.getLoggedUserId())
        }

        @JvmStatic
        fun hasProgram(programType: Int): Boolean {
            if (!purchasesLoaded) {
                loadCache();
            }
            val user = UserSession.getCurrentUser()!!
            // Looks up by the session user's ExternalId. The !! throws when there is no session
            // user, and a user with no program rows gives false.
            return userProgramCounts!!.get(user.ExternalId)?.contains(programType) ?: false
        }

        fun isProgramSku(sku: String): Boolean {
            return sku.startsWith("program_")
        }

        @JvmStatic
        protected fun loadCache() {
            // Fresh collections are assigned first and the flag is set only after both passes, so
            // a first load that throws partway is never marked complete.
            loadedUserIds = ArrayList<Long>();
            userProgramCounts = HashMap<Long, MutableList<Int>>();

            val q = Query(Purchase::class.java);

            val allPurchases = ActiveRecord.selectAll(Purchase::class.java, q);

            val temp: ArrayList<Long> = ArrayList<Long>()

            for (purchase in allPurchases) {
                val sourceHash = purchase.hash;
                val calculatedHash =  computePurchaseHash(purchase!!);
                if (StringUtils.areEqual(sourceHash, calculatedHash)) { // record is not tampered
                    // An empty sku marks the owner for the pro list. temp removes duplicate ids,
                    // so each user is looked up once below.
                    if (StringUtils.areEqual(purchase.sku, "")) {
                        if (!temp.contains(purchase.externalUserId)) {
                            temp.add(purchase.externalUserId);
                        }
                    }
                    // For example, rows program_3 and program_5 for user 7 give 7 -> [3, 5].
                    if (purchase.sku!!.startsWith("program_")) {
                        if (userProgramCounts!!.get(purchase.externalUserId) == null) {
                            userProgramCounts!!.put(purchase.externalUserId, ArrayList<Int>())
                        }
                        userProgramCounts!!.get(purchase.externalUserId)!!.add(parseProgramLevel(purchase.sku!!))
                    }
                }
            }

            // External ids are turned into local User._id values through "external_id_candidat".
            // Ids with no User row are dropped.
            for (tempElem in temp) {
                val user = ActiveRecord.selectByColumnVal(User::class.java, "external_id_candidat", tempElem) as User?;
                if (user != null) {
                    (loadedUserIds as ArrayList<Long>).add(user._id);
                }
            }

            purchasesLoaded = true
        }
    }
}
