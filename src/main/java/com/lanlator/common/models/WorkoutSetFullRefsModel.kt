/*
 * Pairs a workout set with its norms; reading norms before assigning them throws.
 */
package com.lanlator.common.models

import com.lanlator.common.dal.entities.WorkoutNorm
import com.lanlator.common.dal.entities.WorkoutSet

class WorkoutSetFullRefsModel(var entity: WorkoutSet) {
    lateinit var norms: ArrayList<WorkoutNorm>
}
