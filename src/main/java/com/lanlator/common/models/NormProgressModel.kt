/*
 * An ExerciseModel with an optional progress text; the Exercise passed in must be non-null.
 */
package com.lanlator.common.models

import com.lanlator.common.dal.entities.Exercise

class NormProgressModel : ExerciseModel {
    @JvmField
    var progress: String? = null

    constructor(entity: Exercise?) : super(entity!!) {}
}
