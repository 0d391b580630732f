/*
 * Wraps a schedule entry and decodes its status and entry type from stored indexes. A scheduled
 * entry whose date is already past is reported as missed, but this is not written to the entity.
 * Assigning `status` updates both the model and the entity's index. The no-argument constructor
 * leaves everything unset, so reading `entity`, `type` or `status` before assignment throws.
 */
package com.lanlator.common.models

import app.enums.EntryType
import app.enums.ScheduleStatus
import com.lanlator.common.dal.entities.Schedule
import dates.DateUtils2
import java.util.Date

class ScheduleModel {

    lateinit var entity: Schedule
    lateinit var type: EntryType
    var status: ScheduleStatus
        get() = _status!!
        set(status) {
            this._status = status
            this.entity.status = status.index
        }

    private var _status: ScheduleStatus? = null

     constructor(entity: Schedule){
        this.entity = entity
        this._status = ScheduleStatus.fromIndex(entity.status)

        val now = DateUtils2.toDateTime(Date());
        val entTime = DateUtils2.toDateTime(entity.date);

        // Only the in-memory status changes here; the entity keeps the scheduled index until
        // `status` is assigned.
        if (_status == ScheduleStatus.scheduled && entTime.lt(now)) {
            _status = ScheduleStatus.missed;
        }

        this.type = EntryType.fromIndex(entity.type)
    }

    constructor(){}
}
