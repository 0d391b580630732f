/*
 * Record for a user account that implements IModel and has no table annotation. It holds a token,
 * contact details, a session, sync data and social counters, with column names ending in _candidat
 * or _user.
 */
package com.lanlator.common.dal.entities

import com.lanlator.common.models.IModel
import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Column
import com.lanlator.queryorm.lib.StringResources
import android.database.Cursor

@Suppress("MemberVisibilityCanPrivate", "unused")
class User : ActiveRecord, IModel {

    @StringResources
    @Column(value = "jwt_candidat")
    lateinit var jwt: String
    @Column(value = "email_candidat")
    lateinit var email: String
    @Column(value = "name_candidat")
    lateinit var name: String
    @Column(value = "session_user")
    lateinit var Session: String
    @Column(value = "authorized_user")
    @JvmField
    var Authorized = false
    @Column(value = "dvctimestamp_candidat")
    @JvmField
    var DvcTimestamp: Long = 0
    @Column(value = "external_id_candidat")
    @JvmField
    var ExternalId: Long = 0

    /**
     * Computed from ExternalId with no column of its own. For example, 42 gives true, while 0 or
     * any negative id gives false.
     */
    val isOnline: Boolean
        get() = ExternalId > 0

    @Column(value = "is_admin_candidat")
    @JvmField
    var is_admin: Boolean = false
    @Column(value = "rating_candidat")
    @JvmField
    var rating: Long = 0
    @Column(value = "rank_fkname_candidat")
    @JvmField
    var rank_fkname: Long = 0
    @Column(value = "last_sync_date_candidat")
    @JvmField
    var last_sync_date: Long = 0
    @Column(value = "achievements_cnt_user")
    @JvmField
    var achievementsCnt = 0
    @Column(value = "followers_cnt_user")
    @JvmField
    var followersCnt = 0
    @Column(value = "following_cnt_user")
    @JvmField
    var followingCnt = 0

    constructor(cursor: Cursor) : super(cursor)

    constructor() : super() {
        jwt = ""
        email = ""
        name = ""
        Session = ""
    }
}
