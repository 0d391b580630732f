/*
 * Wraps a workout session rep and decodes its unit and load indexes into enums. `init` repeats the
 * constructor's work, so one instance can be repointed at another entity with both enums kept in
 * step.
 */
package com.lanlator.common.models

import app.model2.LoadType
import app.model2.UnitType
import com.lanlator.common.dal.entities.WorkoutSessionRep

class SessionRepModel(entity: WorkoutSessionRep) : IModel {

    @JvmField var entity: WorkoutSessionRep
    @JvmField var valueType: UnitType
    @JvmField var loadType: LoadType

    init {
        this.entity = entity;
        this.valueType = UnitType.fromIndex(entity.UnitType);
        this.loadType = LoadType.fromIndex(entity.LoadType);
    }

    fun init(entity: WorkoutSessionRep) {
        this.entity = entity;
        this.valueType = UnitType.fromIndex(entity.UnitType);
        this.loadType = LoadType.fromIndex(entity.LoadType);
    }
}
