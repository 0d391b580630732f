/*
 * Record for the abtestevent table holding Int test and type ids, a Long device timestamp, and Int
 * iteration and group number fields, all under their written names.
 */
package com.lanlator.common.dal.entities

import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Table
import android.database.Cursor

@Suppress("MemberVisibilityCanPrivate", "unused")
@Table("abtestevent")
class AbTestEvent : ActiveRecord {

    @JvmField
    var test_id = 0
    @JvmField
    var type_id = 0
    @JvmField
    var dvctimestamp: Long = 0
    @JvmField
    var iteration = 0
    @JvmField
    var group_number = 0

    constructor(cursor: Cursor) : super(cursor)
    constructor() : super()
}
