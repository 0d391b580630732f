/*
 * Record with no table annotation storing a user's value for a normative, keyed by candidat_fk and
 * normative_fk, along with a separate confirmed value and a device timestamp. Every column name
 * ends in _candidatnormative.
 */
package com.lanlator.common.dal.entities

import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Column
import android.database.Cursor

@Suppress("MemberVisibilityCanPrivate", "unused")
class UserNormative : ActiveRecord {

    @Column(value = "candidat_fk_candidatnormative")
    @JvmField
    var candidat_fk: Long = 0
    @Column(value = "normative_fk_candidatnormative")
    @JvmField
    var normative_fk: Long = 0
    @Column(value = "value_candidatnormative")
    @JvmField
    var value = 0
    @Column(value = "confirmed_value_candidatnormative")
    @JvmField
    var confirmed_value = 0
    @Column(value = "dvctimestamp_candidatnormative")
    @JvmField
    var dvctimestamp: Long = 0

    constructor(cursor: Cursor) : super(cursor)
    constructor() : super()
}
