/*
 * Record with no table or column annotations, so each property keeps its written name. It holds
 * language and word ids, numbers and word strings, and three Int rule fields.
 */
package com.lanlator.common.dal.entities

import com.lanlator.queryorm.lib.ActiveRecord
import android.database.Cursor

@Suppress("MemberVisibilityCanPrivate", "unused")
class Declension : ActiveRecord {

    @JvmField
    var language_id = 0
    @JvmField
    var word_id = 0
    @JvmField
    var numbers: String? = null
    @JvmField
    var word: String? = null
    @JvmField
    var rule_type = 0
    @JvmField
    var sub_level = 0
    @JvmField
    var rule_priority = 0

    constructor(cursor: Cursor) : super(cursor)
    constructor() : super()
}
