/*
 * Pairs a workout entity with its sets; reading `sets` before it is assigned throws.
 */
package com.lanlator.common.models

import com.lanlator.common.dal.entities.Workout

class WorkoutFullRefsModel(entity: Workout) {
    var entity: Workout
    lateinit var sets: ArrayList<WorkoutSetFullRefsModel>

    init {
        this.entity = entity
    }
}
