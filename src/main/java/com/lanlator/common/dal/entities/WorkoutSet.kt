/*
 * Maps one row of workoutset to fields through Column annotations; the field type reads column
 * duration and the field value reads rounds_count_workoutset.
 */
package com.lanlator.common.dal.entities

import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Column
import com.lanlator.queryorm.lib.Table
import java.io.Serializable
import android.database.Cursor

@Table("workoutset")
class WorkoutSet : ActiveRecord, Serializable {
    @Column("id_workout_workoutset")
    @JvmField
    var id_workout: Long = 0

    @Column("duration")
    @JvmField
    var type: Int = 0

    @Column("rounds_count_workoutset")
    @JvmField
    var value: Int = 0

    @Column("number_workoutset")
    @JvmField
    var number: Int = 0

    @Column("rest_after")
    @JvmField
    var restAfter: Int = 0

    constructor(cursor: Cursor): super(cursor) { }

    /**
     * New sets default to value 1 and restAfter -1.
     */
    constructor(): super() {
        value = 1
        restAfter = -1
    }
}
