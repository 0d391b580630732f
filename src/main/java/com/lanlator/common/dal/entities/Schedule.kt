/*
 * Record for the schedule table holding one dated entry: an external id, a program and workout
 * number, a status, a user, a deletion flag, a modification timestamp, an Int type, a target id
 * and a note. date_schedule is the same column name that the two value views read.
 */
package com.lanlator.common.dal.entities

import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Column
import com.lanlator.queryorm.lib.Table
import android.database.Cursor
import java.util.Date

@Suppress("MemberVisibilityCanPrivate", "unused")
@Table("schedule")
class Schedule : ActiveRecord {

    @Column(value = "id_external_schedule")
    @JvmField
    var idExternal: Long = 0
    @Column(value =  "id_program")
    @JvmField
    var idProgram: Long = 0
    @Column(value = "workout_number_schedule")
    @JvmField
    var idWorkout: Long = 0
    @Column(value = "status_schedule")
    @JvmField
    var status = 0
    @Column(value = "date_schedule")
    @JvmField
    var date: Date? = null
    @Column(value = "id_user_schedule")
    @JvmField
    var idUser: Long = 0
    @Column(value = "is_deleted")
    @JvmField
    var isDeleted: Boolean = false
    @Column(value = "modified_timestamp_schedule")
    @JvmField
    var modifiedTimestamp: Long = 0
    @Column(value = "type")
    @JvmField
    var type = 0
    /**
     * Held here as idTarget. MeasurementValueView and NutritionValueView read this same column
     * name as measurementId and nutritionId.
     */
    @Column(value = "workout_session_external_id")
    @JvmField
    var idTarget: Long = 0
    @Column(value = "note")
    @JvmField
    var note: String? = null

    constructor(cursor: Cursor) : super(cursor)
    constructor() : super()
}
