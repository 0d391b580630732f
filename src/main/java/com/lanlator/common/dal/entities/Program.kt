/*
 * Record for the program table carrying ids, a version, counts, flags, text, a rating, an order
 * and an owner id. Most column names end in _program, while is_build_in, is_deleted, rating and
 * is_save are the same names that Workout uses.
 */
package com.lanlator.common.dal.entities

import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Column
import com.lanlator.queryorm.lib.Table
import android.database.Cursor

@Suppress("MemberVisibilityCanPrivate", "unused")
@Table("program")
class Program : ActiveRecord {

    @Column("external_id_program")
    @JvmField
    var idExternal: Long = 0
    @Column("version_program")
    @JvmField
    var version = 0
    @Column("days_count_program")
    @JvmField
    var daysCount = 0
    @Column("muscle_fags_program")
    @JvmField
    var muscleFlags = 0
    @Column("category_program")
    @JvmField
    var category = 0
    @Column("name")
    @JvmField
    var name: String? = null
    @Column("desc")
    @JvmField
    var description: String? = null
    @Column("is_build_in")
    @JvmField
    var IsBuildIn: Boolean = false
    @Column("is_deleted")
    @JvmField
    var IsDeleted: Boolean = false
    /**
     * deviceTime maps to a column named just device.
     */
    @Column("device")
    @JvmField
    var deviceTime: Long = 0
    @Column("temp_program")
    @JvmField
    var temp: Int = 0
    @Column("rating")
    @JvmField
    var rating: Float = 0.toFloat()
    @Column("user_external_id")
    @JvmField
    var userExternalId: Long = 0
    @Column(value = "is_save")
    @JvmField
    var IsSave: Boolean = false
    /**
     * The column is order_col, which keeps the name clear of the SQL keyword ORDER.
     */
    @Column("order_col")
    @JvmField
    var order: Int = 0
    @Column("is_pro_program")
    @JvmField
    var isPro: Boolean = false

    constructor(cursor: Cursor) : super(cursor)
    constructor() : super()
}
