/*
 * Record for the rank table with Int number, version and weight fields, thumb, video and
 * short-name strings, and an is_updated flag.
 */
package com.lanlator.common.dal.entities

import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Column
import com.lanlator.queryorm.lib.StringResources
import com.lanlator.queryorm.lib.Table
import android.database.Cursor

@Suppress("MemberVisibilityCanPrivate", "unused")
@Table("rank")
class Rank : ActiveRecord {

    @Column("rank_number_rank")
    @JvmField
    var rank_number = 0
    @Column("version_rank")
    @JvmField
    var version = 0
    @Column("weight_rank")
    @JvmField
    var weight = 0
    @StringResources
    @JvmField
    var is_updated = false
    @StringResources
    @Column("thumb_rank")
    @JvmField
    var thumb: String? = null
    @Column("video_rank")
    lateinit var video: String
    @Column("short_name_rank")
    @JvmField
    var short_name: String? = null

    constructor(cursor: Cursor) : super(cursor)
    constructor() : super() {
        video = ""
    }
}
