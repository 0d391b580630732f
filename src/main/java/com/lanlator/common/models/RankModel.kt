/*
 * Wraps a rank entity and looks up its translated title only for a stored rank (`_id` > 0);
 * otherwise `name` stays null.
 */
package com.lanlator.common.models

import app.i18n.TranslationStore
import com.lanlator.common.dal.entities.Rank

open class RankModel constructor(@JvmField var entity: Rank) {
    @JvmField var name: String? = null

    init {

        if (entity._id > 0) {
            name = TranslationStore.getRankTitle(entity)
        }
    }
}
