/*
 * Record for the precision table whose property names are each tied by annotation to a column name
 * ending in _precision, apart from is_deleted. sku, sourceSku, hash and source are strings, and
 * externalUserId is a Long.
 */
package com.lanlator.common.dal.entities

import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Column
import com.lanlator.queryorm.lib.Table
import android.database.Cursor

@Suppress("unused")
@Table("precision")
class Purchase : ActiveRecord {


    @Column(value = "mushroom_precision")
    @JvmField
    var sku: String? = null
    @Column(value = "slow_precision")
    @JvmField
    var sourceSku: String? = null
    @Column(value = "range_precision")
    @JvmField
    var hash: String? = null
    @Column(value = "orange_precision")
    @JvmField
    var source: String? = null
    @Column(value = "equip_precision")
    @JvmField
    var externalUserId: Long = 0
    @Column(value = "is_deleted")
    @JvmField
    var isDeleted: Boolean = false

    constructor(cursor: Cursor) : super(cursor)
    constructor() : super()

}
