/*
 * Record for the program_settings table that stores four separate notification booleans for each
 * program id and user id. All four start false, and nothing here stops several of them being true
 * at once.
 */
package com.lanlator.common.dal.entities

import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Column
import com.lanlator.queryorm.lib.Table
import android.database.Cursor

@Suppress("MemberVisibilityCanPrivate", "unused")
@Table("program_settings")
class ProgramSettings : ActiveRecord {

    @Column("id_program")
    @JvmField
    var idProgram: Long = 0
    @Column(value = "id_user")
    @JvmField
    var idUser: Long = 0
    @Column(value = "notify_exact")
    @JvmField
    var notifyExact: Boolean = false
    @Column(value = "notify_15min")
    @JvmField
    var notify15min: Boolean = false
    @Column(value = "notify_one_hour")
    @JvmField
    var notifyOneHour: Boolean = false
    @Column(value = "notify_one_day")
    @JvmField
    var notifyOneDay: Boolean = false

    constructor(cursor: Cursor) : super(cursor)
    constructor() : super()
}
