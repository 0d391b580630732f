/*
 * Function object that maps a User to its ExternalId string.
 */
package app.database

import com.lanlator.common.dal.entities.User

internal object ExternalIdSelector : (User) -> String {
    override fun invoke(x: User): String {
        return x.ExternalId.toString()
    }
}
