/*
 * Maps one row of the workoutrun table: the workout, the user, start and end times, an external id
 * and the index of the last norm reached, each field tied to a column by its Column annotation.
 */
package com.lanlator.common.dal.entities

import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Column
import com.lanlator.queryorm.lib.LocalOnly
import com.lanlator.queryorm.lib.Table
import android.database.Cursor

@Table("workoutrun")
class WorkoutSession : ActiveRecord {
    @Column("id_workout_workoutrun")
    @JvmField
    var id_workout: Long = 0

    /**
     * is_sended and scheduleId are the only fields here that are also marked LocalOnly.
     */
    @LocalOnly
    @Column("is_sended_workoutrun")
    @JvmField
    var is_sended: Boolean = false

    @Column("message_workoutrun")
    @JvmField
    var message: String? = null

    @Column("start_time_workoutrun")
    @JvmField
    var start_time: Long = 0

    @Column("end_time_workoutrun")
    @JvmField
    var end_time: Long = 0

    @Column("id_user_workoutrun")
    @JvmField
    var id_user: Int = 0

    @Column("id_external")
    @JvmField
    var id_external: Long = 0

    @LocalOnly
    @Column("schedule_id")
    @JvmField
    var scheduleId: Long = 0

    @Column("last_norm_index")
    @JvmField
    var lastNormIndex: Int = 0

    constructor(cursor: Cursor): super(cursor) { }

    constructor(): super() { }
}
