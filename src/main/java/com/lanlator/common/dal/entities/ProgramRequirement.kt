/*
 * Unannotated record of three Int fields; without @JvmField, Java sees them as getter/setter
 * pairs.
 */
package com.lanlator.common.dal.entities

import com.lanlator.queryorm.lib.ActiveRecord
import android.database.Cursor

@Suppress("MemberVisibilityCanPrivate", "unused")
class ProgramRequirement : ActiveRecord {

    var id_program = 0
    var id_norm = 0
    var norm_value = 0

    constructor(cursor: Cursor) : super(cursor)

    constructor() : super()
}
