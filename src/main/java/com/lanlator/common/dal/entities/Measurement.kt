/*
 * Record for the measurement table storing one Double value for a user, tagged with a measurement
 * type id; both ids are Long.
 */
package com.lanlator.common.dal.entities

import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Column
import com.lanlator.queryorm.lib.Table
import android.database.Cursor

@Suppress("MemberVisibilityCanPrivate", "unused")
@Table("measurement")
class Measurement : ActiveRecord {

    @Column("id_measurement_type")
    @JvmField
    var type: Long = 0
    @Column("id_user")
    @JvmField
    var idUser: Long = 0
    @Column("value")
    @JvmField
    var value = 0.0

    constructor(cursor: Cursor) : super(cursor)
    constructor() : super()
}
