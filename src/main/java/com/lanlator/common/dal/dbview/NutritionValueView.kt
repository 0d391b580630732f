/*
 * Holds one row keyed by a schedule id, with its date, a linked nutrition id, an Int energy and a
 * Double protein. It has no table annotation and is built from a Cursor or empty.
 */
package com.lanlator.common.dal.dbview

import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Column
import android.database.Cursor
import java.util.Date

@Suppress("MemberVisibilityCanPrivate")
class NutritionValueView : ActiveRecord {

    @Column(value = "_id")
    var scheduleId: Long = 0
    @Column(value = "date_schedule")
    @JvmField
    var date: Date? = null
    @Column(value = "workout_session_external_id")
    var nutritionId: Long = 0
    @Column(value = "energy")
    @JvmField
    var energy = 0
    @Column(value = "protein")
    @JvmField
    var protein = 0.0

    constructor(cursor: Cursor) : super(cursor)
    constructor() : super()
}
