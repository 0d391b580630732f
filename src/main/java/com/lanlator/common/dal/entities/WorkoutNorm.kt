/*
 * Maps one row linking a workout, a set and a norm to fields, each tied to its column by a Column
 * annotation; the class extends ActiveRecord and is Serializable. Rows come either from a Cursor,
 * passed on to the ActiveRecord cursor constructor, or from the no-arg constructor for new
 * records.
 */
package com.lanlator.common.dal.entities

import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Column
import java.io.Serializable
import android.database.Cursor

class WorkoutNorm : ActiveRecord, Serializable {
    @Column("id_workout_workoutsetnorm")
    @JvmField
    var id_workout: Long = 0

    @Column("id_set_workoutsetnorm")
    @JvmField
    var id_set: Long = 0

    @Column("id_norm_workoutsetnorm")
    @JvmField
    var id_norm: Long = 0

    @Column("number_workoutsetnorm")
    @JvmField
    var number: Int = 0

    @Column("load_value_workoutsetnorm")
    @JvmField
    var loadValue: Double = 0.0

    @Column("load_type_workoutsetnorm")
    @JvmField
    var loadType: Int = 0

    @Column("unit_type_workoutsetnorm")
    @JvmField
    var unit_type: Int = 0

    @Column("norm_value_workoutsetnorm")
    @JvmField
    var norm_value: Int = 0

    @Column("norm_value_max")
    @JvmField
    var normValueMax: Int = 0

    @Column("load_value_max")
    @JvmField
    var loadValueMax: Double = 0.0

    @Column("is_to_failure_workoutsetnorm")
    @JvmField
    var is_to_failure: Boolean = false

    @Column("rest_after_workoutsetnorm")
    @JvmField
    var rest_after: Int = 0

    constructor(cursor: Cursor): super(cursor) { }

    /**
     * New records start with rest_after at -1 rather than 0; the Cursor constructor does not set
     * it.
     */
    constructor(): super() {
        rest_after = -1
    }
}
