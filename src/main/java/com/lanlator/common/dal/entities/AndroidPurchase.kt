/*
 * Record for the purchase table whose fields each name a column ending in _purchase, apart from
 * is_deleted. It is created from a Cursor or empty, and toString gives a one-line summary built
 * from the inherited _id, deviceTime and originalJson.
 */
package com.lanlator.common.dal.entities

import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Column
import com.lanlator.queryorm.lib.Table
import android.database.Cursor

@Suppress("unused")
@Table("purchase")
class AndroidPurchase : ActiveRecord {


    @Column(value = "sku_purchase")
    @JvmField
    var sku: String? = null
    @Column(value = "verify_status_purchase")
    @JvmField
    var verifyStatus: String? = null
    @Column(value = "hash_purchase")
    @JvmField
    var hash: String? = null
    @Column(value = "token_purchase")
    @JvmField
    var token: String? = null
    @Column(value = "signature_purchase")
    @JvmField
    var signature: String? = null
    @Column(value = "id_order_purchase")
    @JvmField
    var idOrder: String? = null
    @Column(value = "type_purchase")
    @JvmField
    var type: String? = null
    @Column(value = "time_purchase")
    @JvmField
    var purchaseTime: Long = 0
    @Column(value = "dvc_time_purchase")
    @JvmField
    var deviceTime: Long = 0
    @Column(value ="json_purchase" )
    @JvmField
    var originalJson: String? = null
    @Column(value = "state_purchase")
    @JvmField
    var purchaseState: Int = 0
    @Column(value = "is_user_purchase")
    @JvmField
    var idUser: Long = 0
    @Column(value = "is_auto_renewing_purchase")
    @JvmField
    var isAutoRenewing = false
    @Column(value = "is_deleted")
    @JvmField
    var isDeleted: Boolean = false

    constructor(cursor: Cursor) : super(cursor)
    constructor() : super() {
        // Assigns the same value as the initializer, so a record made this way starts out not
        // deleted.
        isDeleted = false
    }

    /**
     * Concatenates the three values as they stand, and a null JSON prints as the word null. For
     * example, _id 5 with deviceTime 1000 and no JSON gives "PurchaseInfo id:5 date: 1000 null".
     */
    override fun toString(): String {
        return "PurchaseInfo id:" + _id + " date: " + deviceTime + " " + originalJson
    }
}
