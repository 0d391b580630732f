/*
 * Record for the notification table covering a target, an object, an author and timing. Most
 * fields keep their written names, while the subtarget id and the two title fields name their
 * columns explicitly.
 */
package com.lanlator.common.dal.entities

import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Column
import com.lanlator.queryorm.lib.Table
import android.database.Cursor

@Suppress("MemberVisibilityCanPrivate", "unused")
@Table("notification")
class Notification : ActiveRecord {

    @JvmField
    var target_id: Long = 0
    @JvmField
    var candidat_fk: Long = 0
    @JvmField
    var object_id: Long = 0
    /**
     * The no-arg constructor is the only place these lateinit strings are set to empty. Reading
     * one that was never assigned throws UninitializedPropertyAccessException.
     */
    lateinit var target_type: String
    lateinit var object_type: String
    @JvmField
    var time: Long = 0
    @JvmField
    var is_new = false
    @JvmField
    var author_id: Long = 0
    lateinit var author_name: String
    lateinit var author_email: String
    lateinit var desc: String
    @Column(value = "subtarget_id")
    @JvmField
    var SubTargetId: Long = 0
    /**
     * Although the name ends in Type, this holds a String read from the subtarget_title column.
     */
    @Column(value = "subtarget_title")
    @JvmField
    var SubTargetType: String? = null
    @Column(value = "target_title")
    @JvmField
    var TargetTitle: String? = null
    lateinit var target_youtube: String

    constructor(cursor: Cursor) : super(cursor)

    constructor() : super() {
        target_type = ""
        object_type = ""
        author_name = ""
        author_email = ""
        desc = ""
        target_youtube = ""
    }
}
