/*
 * Record for the ios_purchases_receipt table holding a receipt string, its UUID, a verification
 * status, an external user id and a products-to-verify string. Most column names end in
 * _ios_purchase_receipt; device_time and is_deleted do not.
 */
package com.lanlator.common.dal.entities

import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Column
import com.lanlator.queryorm.lib.Table
import android.database.Cursor

@Suppress("unused")
@Table("ios_purchases_receipt")
class IOSPurchasesReceipt : ActiveRecord {

    @Column(value = "uuid_ios_purchase_receipt")
    @JvmField
    var UUID: String?=null

    @Column(value = "receipt_string_ios_purchase_receipt")
    @JvmField
    var receiptString: String? = null

    @Column(value = "verify_status_ios_purchase_receipt")
    @JvmField
    var verifyStatus: String? = null

    @Column(value = "external_user_id_ios_purchase_receipt")
    @JvmField
    var externalUserId: Long = 0

    @Column(value = "products_to_verify_ios_purchase_receipt")
    @JvmField
    var productsToVerify : String? = null

    @Column(value = "device_time")
    @JvmField
    var deviceTime: Long = 0

    /**
     * Uses the same is_deleted column name as AndroidPurchase and Purchase, and defaults to false.
     */
    @Column(value = "is_deleted")
    @JvmField
    var isDeleted: Boolean = false

    constructor(cursor: Cursor) : super(cursor)
    constructor() : super()
}
