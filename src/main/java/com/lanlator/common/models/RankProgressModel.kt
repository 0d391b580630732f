/*
 * Rank model with an extra progress text; passing a null rank throws at construction.
 */
package com.lanlator.common.models

import com.lanlator.common.dal.entities.Rank

class RankProgressModel(rank: Rank?) : RankModel(rank!!), IModel {
    @JvmField var progress: String? = null
}
