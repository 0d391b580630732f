/*
 * Extends Workout with a display_name string that has no column annotation and starts as null.
 */
package com.lanlator.common.dal.dbview

import com.lanlator.common.dal.entities.Workout
import android.database.Cursor

class WorkoutSearchView : Workout {

    var display_name: String? = null

    constructor(cursor: Cursor) : super(cursor)
    constructor() : super()
}
