/*
 * An exercise row for the ActiveRecord mapper: with no @Table on the class its table is exercise,
 * and each field is bound by @Column to a named column that ActiveRecord reads and writes by
 * reflection.
 */
package com.lanlator.common.dal.entities

import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Column
import android.database.Cursor

@Suppress("MemberVisibilityCanPrivate", "unused")
class Exercise : ActiveRecord {

    @Column(value = "id_external_normative")
    @JvmField
    var id_external: Long = 0
    /**
     * A NULL column leaves the field at its current value.
     */
    @Column(value = "name_exercise")
    @JvmField
    var name: String? = null
    @Column(value = "description_exercise")
    @JvmField
    var description: String? = null
    @Column(value = "id_user_exercise")
    @JvmField
    var idUser: Long = 0
    @Column(value = "unit_type_normative")
    @JvmField
    var unit_type = 0
    @Column(value = "main_muscle_normative")
    @JvmField
    var mainMuscle = 0
    @Column(value = "muscle_part_flags_normative")
    @JvmField
    var otherMuscles = 0
    @Column(value = "weight_normative")
    @JvmField
    var weight = 0
    @Column(value = "version_normative")
    @JvmField
    var version = 0
    @Column(value = "category")
    @JvmField
    var category = 0
    @Column(value = "equipment")
    @JvmField
    var equipment = 0
    @Column(value = "mechanics_type")
    @JvmField
    var mechanicsType = 0
    @Column(value = "level")
    @JvmField
    var level = 0
    /**
     * Read with getFloat and written as a double.
     */
    @Column(value = "rating")
    @JvmField
    var rating: Float = 0f
    @Column(value = "images_count")
    @JvmField
    var imagesCount = 0
    /**
     * Stored as 1 or 0; any non-zero value reads as true.
     */
    @Column(value = "is_deleted")
    @JvmField
    var IsDeleted: Boolean = false
    @Column(value = "video_normative")
    @JvmField
    var youtube_id: String? = null

    constructor(cursor: Cursor) : super(cursor)
    /**
     * The no-argument form that ActiveRecord.fromCursor instantiates before reading a row.
     */
    constructor() : super()
}
