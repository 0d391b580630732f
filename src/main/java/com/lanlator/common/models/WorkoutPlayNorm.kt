/*
 * Holds one norm during workout playback, together with its recorded reps and its global, set and
 * round positions; reading `norm` before it is assigned throws.
 */
package com.lanlator.common.models

import com.lanlator.common.dal.entities.WorkoutSessionRep

class WorkoutPlayNorm {
    lateinit var norm: WorkoutNormModel;
    var reps : ArrayList<WorkoutSessionRep> = ArrayList();
    var globalNormIndex = 0;
    var setIndex = 0;
    var roundNumber = 0;

    constructor() {}
}
