/*
 * Holds one row keyed by a schedule id, with its date, a linked measurement id and a Double value.
 * It has no table annotation and is built either from a Cursor through the superclass constructor
 * or empty.
 */
package com.lanlator.common.dal.dbview

import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Column
import android.database.Cursor
import java.util.Date

@Suppress("MemberVisibilityCanPrivate")
class MeasurementValueView : ActiveRecord {

    @Column(value = "_id")
    @JvmField
    var scheduleId: Long = 0
    @Column(value = "date_schedule")
    @JvmField
    var date: Date? = null
    @Column(value = "workout_session_external_id")
    var measurementId: Long = 0
    @Column(value = "value")
    @JvmField
    var value = 0.0

    constructor(cursor: Cursor) : super(cursor)
    constructor() : super()
}
