/*
 * Record for the ranknormative table linking a rank id to an exercise id with an Int value. Its
 * columns end in _ranknormative and the properties use shorter names.
 */
package com.lanlator.common.dal.entities

import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Column
import com.lanlator.queryorm.lib.Table
import android.database.Cursor

@Suppress("MemberVisibilityCanPrivate", "unused")
@Table("ranknormative")
class RankNormative : ActiveRecord {

    @Column("rank_fk_ranknormative")
    @JvmField
    var idRank: Long = 0
    @Column("normative_fk_ranknormative")
    @JvmField
    var idExercise: Long = 0
    @Column("rankvalue_ranknormative")
    @JvmField
    var value = 0

    constructor(cursor: Cursor) : super(cursor)
    constructor() : super()
}
