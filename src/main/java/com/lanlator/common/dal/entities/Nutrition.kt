/*
 * Record for the nutrition table holding a user's energy as an Int and protein as a Double, under
 * the same energy and protein column names that NutritionValueView declares.
 */
package com.lanlator.common.dal.entities

import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Column
import com.lanlator.queryorm.lib.Table
import android.database.Cursor

@Suppress("MemberVisibilityCanPrivate", "unused")
@Table("nutrition")
class Nutrition : ActiveRecord {

    @Column(value = "id_user")
    @JvmField
    var idUser: Long = 0
    @Column(value = "energy")
    @JvmField
    var energy = 0
    @Column(value = "protein")
    @JvmField
    var protein = 0.0

    constructor(cursor: Cursor) : super(cursor)
    constructor() : super()
}
