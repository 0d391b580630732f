/*
 * Pairs a workout entity with its mutable, initially empty list of set models.
 */
package app.model

import com.lanlator.common.dal.entities.Workout

class WorkoutModel2(@JvmField var entity: Workout) {
    @JvmField
    var sets: ArrayList<WorkoutSetModel2> = ArrayList()
}
