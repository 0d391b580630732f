package app.billing

import account.AccountResponse
import app.config.Settings
import com.lanlator.common.dal.entities.User
import com.lanlator.queryorm.lib.ActiveRecord

/**
 * The current user: the local user row whose id is stored as LoggedUserId.
 */
class UserSession {

    /** A new local (offline) account, made the current user. */
    fun loadUser(): User {
        val user = User()
        user.Authorized = true
        user.save()
        Settings.putLong2(Settings.LOGGED_USER_ID, user._id)
        return user
    }

    companion object {
        /** Null when no user is logged in or the row is gone. */
        @JvmStatic
        fun getCurrentUser(): User? =
            ActiveRecord.selectById(User::class.java, Settings.getLoggedUserId())

        /**
         * Stores a signed-in account in its local row (found by external id, else new) with the
         * session, and makes it the current user.
         */
        @JvmStatic
        fun save(account: AccountResponse, session: String?) {
            val user = ActiveRecord.selectByColumnVal(User::class.java, "external_id_candidat", account.id) ?: User()
            user.ExternalId = account.id
            user.name = account.name ?: ""
            user.email = account.email ?: ""
            user.rating = account.rating
            user.rank_fkname = account.rank.toLong()
            user.is_admin = account.isAdmin
            user.Session = session ?: ""
            user.Authorized = true
            user.save()
            Settings.putLong2(Settings.LOGGED_USER_ID, user._id)
        }

        /** Ends the user's session; it stays in the account list, signed out. */
        @JvmStatic
        fun logout(user: User?) {
            if (user == null) return
            user.Session = ""
            user.Authorized = false
            user.save()
            if (Settings.getLoggedUserId() == user._id) Settings.clearLoggedUserId()
        }
    }
}
