/*
 * Exposes a stored AndroidPurchase through read-only getters, or builds one from a purchase's
 * original JSON and signature. The JSON constructor fills every entity field, computes the hash,
 * and takes the package name from the JSON. The other constructor takes the package name as an
 * argument.
 */
package com.lanlator.common.models

import app.json.JsonObject
import com.lanlator.common.dal.entities.AndroidPurchase
import com.lanlator.common.support.json.JSONException
import app.billing.PurchaseHelper

class AndroidPurchaseModel {
    val entity: AndroidPurchase
    private val packageName: String?

    val orderId: String?
        get() = entity.idOrder

    fun getPackageName(): String? {
        return packageName
    }

    val sku: String?
        get() = entity.sku

    val purchaseTime: Long
        get() = entity.purchaseTime

    /**
     * The developer payload is the purchase's user id, because the JSON constructor stores
     * developerPayload in idUser.
     */
    val developerPayload: Long
        get() = entity.idUser

    val token: String?
        get() = entity.token

    val originalJson: String?
        get() = entity.originalJson

    val signature: String?
        get() = entity.signature

    val isAutoRenewing: Boolean
        get() = entity.isAutoRenewing

    val itemType: String?
        get() = entity.type

    constructor(purchase: AndroidPurchase, packageName: String) {
        entity = purchase
        this.packageName = packageName
    }

    @Throws(JSONException::class)
    constructor(type: String?, originalJson: String?, signature: String?) {
        entity = AndroidPurchase()
        entity.type = type
        entity.originalJson = originalJson
        val json = JsonObject(entity.originalJson)
        entity.idOrder = json.getString("orderId")
        entity.sku = json.getString("productId")
        entity.purchaseTime = json.getLong("purchaseTime")
        entity.idUser = json.getLong("developerPayload")

        // The token key is preferred, and purchaseToken is read only when it is absent.
        entity.token = if (json.has("token")) json.getString("token") else json.getString("purchaseToken")
        entity.isAutoRenewing = json.getBoolean("autoRenewing")
        entity.signature = signature
        // The hash is computed only after every other entity field is set, so all of them are in
        // place when computeHash reads the entity.
        entity.hash = PurchaseHelper.computeHash(entity)
        this.packageName = json.getString("packageName")
    }

    override fun toString(): String {
        return "PurchaseInfo(sku:" + entity.sku + "):" + entity.originalJson
    }
}
