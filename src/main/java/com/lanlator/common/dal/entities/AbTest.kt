/*
 * Record for the abtest table that also implements IModel. Only maxAppVersion names its column
 * explicitly; every other property keeps its written name.
 */
package com.lanlator.common.dal.entities

import com.lanlator.common.models.IModel
import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Column
import com.lanlator.queryorm.lib.Table
import android.database.Cursor

@Suppress("MemberVisibilityCanPrivate", "unused")
@Table("abtest")
class AbTest : ActiveRecord, IModel {

    @JvmField
    var external_id = 0
    @JvmField
    var group_number = 0
    @JvmField
    var is_in_test = false
    @Column(value = "max_app_version")
    @JvmField
    var maxAppVersion = 0
    /**
     * These four non-null lateinit strings are set to empty only by the no-arg constructor.
     * Reading one that was never assigned throws UninitializedPropertyAccessException.
     */
    lateinit var countries: String
    lateinit var languages :String
    @JvmField
    var for_new_users = false
    @JvmField
    var iteration = 0
    @JvmField
    var timestamp: Long = 0
    @JvmField
    var app_version = 0
    lateinit var status: String
    @JvmField
    var version_incompatible = false
    lateinit var group_weigths: String

    constructor(cursor: Cursor) : super(cursor)

    constructor() : super(){
        countries = ""
        languages = ""
        status = ""
        group_weigths = ""    }
}
