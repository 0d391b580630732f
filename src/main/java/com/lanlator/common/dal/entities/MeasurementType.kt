/*
 * Record for the measurement_type table with an external id, a version, a name, an Int unit type,
 * and Double default and maximum values.
 */
package com.lanlator.common.dal.entities

import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Column
import com.lanlator.queryorm.lib.Table
import android.database.Cursor

@Suppress("MemberVisibilityCanPrivate", "unused")
@Table("measurement_type")
class MeasurementType : ActiveRecord {

    @Column("id_external")
    @JvmField
    var idExternal: Long = 0
    @Column("version")
    @JvmField
    var version = 0
    @Column("name")
    @JvmField
    var name: String? = null
    @Column("unit_type")
    @JvmField
    var unitType = 0
    /**
     * Both bounds are Double and start at 0.0 on a freshly made object.
     */
    @Column("default_value")
    @JvmField
    var defaultValue = 0.0
    @Column("max_value")
    @JvmField
    var maxValue = 0.0

    constructor(cursor: Cursor) : super(cursor)

    constructor() : super()
}
