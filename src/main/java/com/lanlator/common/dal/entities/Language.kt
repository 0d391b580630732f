/*
 * Record for the language table with a Long external id, code and name strings, an Int count and
 * an is_loaded flag, each tagged with its column name.
 */
package com.lanlator.common.dal.entities

import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Column
import com.lanlator.queryorm.lib.Table
import android.database.Cursor

@Suppress("MemberVisibilityCanPrivate", "unused")
@Table("language")
class Language : ActiveRecord {

    @Column(value = "external_id")
    @JvmField
    var externalId: Long = 0
    /**
     * This annotation passes its column name positionally instead of as value =, which gives the
     * same single argument.
     */
    @Column("code_language")
    @JvmField
    var code: String? = null
    @Column(value = "name_language")
    @JvmField
    var name: String? = null
    @Column(value = "name_native_language")
    @JvmField
    var NameNative: String? = null
    @Column(value = "translated_cnt_language")
    @JvmField
    var translated_cnt = 0
    @Column(value = "is_loaded")
    @JvmField
    var isLoaded: Boolean = false

    constructor(cursor: Cursor) : super(cursor)
    constructor() : super()
}
