/*
 * Open record for the workout table covering identity and version, program and day, muscle and
 * equipment flags, rest seconds, authorship, description, rating, video and state flags.
 * WorkoutSearchView extends it, so every member added here also appears there. Most column names
 * end in _workout, while is_build_in, is_deleted, is_save and rating are shared with Program.
 */
package com.lanlator.common.dal.entities

import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Column
import com.lanlator.queryorm.lib.Table
import android.database.Cursor

@Suppress("MemberVisibilityCanPrivate", "unused")
@Table("workout")
open class Workout : ActiveRecord {

    @Column(value = "id_external_workout")
    @JvmField
    var id_external: Long = 0
    @Column(value = "name_workout")
    lateinit var name: String
    @Column(value = "day_number_workout")
    @JvmField
    var dayNumber = 0
    @Column(value = "muscle_part_flags_workout")
    @JvmField
    var muscle_part_flags = 0
    @Column(value = "equipment_workout")
    @JvmField
    var equipment = 0
    @Column(value = "category_workout")
    @JvmField
    var category = 0
    @Column(value = "program_id_workout")
    @JvmField
    var programId: Long = 0
    @Column(value = "version_workout")
    @JvmField
    var version = 0
    @Column(value = "seconds_between_round_workout")
    @JvmField
    var seconds_between_set = 0
    @Column(value = "seconds_between_norm_workout")
    @JvmField
    var seconds_between_norm = 0
    @Column(value = "device_time_workout")
    @JvmField
    var DeviceTime: Long = 0
    @Column(value = "is_build_in")
    @JvmField
    var IsBuildIn: Boolean = false
    @Column(value = "is_deleted")
    @JvmField
    var IsDeleted: Boolean = false
    @Column(value = "temp_workout")
    @JvmField
    var temp: Int = 0
    @Column(value = "user_external_id_workout")
    @JvmField
    var UserExternalId : Long = 0
    @Column(value = "description")
    @JvmField
    var Description: String? = null
    @Column(value = "is_save")
    @JvmField
    var IsSave: Boolean = false
    @Column(value = "rating")
    @JvmField
    var rating: Float = 0.toFloat()
    @Column(value = "author_workout")
    @JvmField
    var author: String? = null
    @Column(value = "hash")
    @JvmField
    var hash: String? = null
    @Column(value = "video_url_workout")
    @JvmField
    var video_url: String? = null

    /**
     * A stored flag read from the is_empty column, not a computed check.
     */
    @Column(value = "is_empty")
    @JvmField
    var isEmpty: Boolean = false

    @JvmField
    var difficulty: Int = 0
    @Column(value = "is_pro_workout")
    @JvmField
    var isPro: Boolean = false

    constructor(cursor: Cursor) : super(cursor)

    constructor() : super() {

        name = ""
    }
}
