/*
 * Record for the favorite_workout table linking a workout id to a user id together with a device
 * time; all three are Long and take the column names given.
 */
package com.lanlator.common.dal.entities

import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Column
import com.lanlator.queryorm.lib.Table
import android.database.Cursor

@Suppress("unused")
@Table("favorite_workout")
class FavoriteWorkout : ActiveRecord {

    @Column("id_workout")
    @JvmField
    var workoutId: Long = 0
    @Column("id_user")
    @JvmField
    var userId: Long = 0
    @Column("device_time")
    @JvmField
    var deviceTime: Long = 0

    constructor(cursor: Cursor) : super(cursor)
    constructor() : super()
}
