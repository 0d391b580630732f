/*
 * Maps one row of workout_session_rep: session and exercise ids, the position in the workout, a
 * number, and unit and load types with their values. Rows come from a Cursor or from the no-arg
 * constructor, and copy clones one.
 */
package com.lanlator.common.dal.entities

import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Column
import com.lanlator.queryorm.lib.Table
import java.io.Serializable
import android.database.Cursor

@Table("workout_session_rep")
class WorkoutSessionRep : ActiveRecord, Serializable {
    @Column("session_id")
    @JvmField
    var sessionId: Long = 0

    @Column("exercise_id")
    @JvmField
    var ExerciseId: Long = 0

    @Column("indexInWorkout")
    @JvmField
    var indexInWorkout: Int = 0

    @Column("number")
    @JvmField
    var number: Int = 0

    @Column("unit_type")
    @JvmField
    var UnitType: Int = 0

    @Column("value")
    @JvmField
    var Value: Int = 0

    @Column("load_type")
    @JvmField
    var LoadType: Int = 0

    @Column("load_value")
    @JvmField
    var LoadValue: Double = 0.0

    constructor(cursor: Cursor): super(cursor) { }

    /**
     * Builds a new record through the no-arg constructor and copies all eight column fields;
     * anything else the instance holds through ActiveRecord is left as that constructor sets it.
     */
    fun copy(): WorkoutSessionRep {
        val rep = WorkoutSessionRep()
        rep.ExerciseId = this.ExerciseId
        rep.sessionId = this.sessionId
        rep.UnitType = this.UnitType
        rep.Value = this.Value
        rep.LoadType = this.LoadType
        rep.LoadValue = this.LoadValue
        rep.number = this.number
        rep.indexInWorkout = this.indexInWorkout
        return rep
    }

    constructor(): super() { }
}
