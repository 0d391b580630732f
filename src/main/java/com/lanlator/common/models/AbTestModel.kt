/*
 * Wraps an AbTest entity and parses its status and its semicolon-separated lists once, at
 * construction.
 */
package com.lanlator.common.models

import com.lanlator.common.dal.entities.AbTest
import app.enums.ItemState
import java.util.ArrayList
import java.util.Arrays

class AbTestModel(@JvmField var entity: AbTest) : IModel {
    var status: ItemState
    var countries: List<String>
    var languages: List<String>
    var apply_group = 0
    @JvmField
    var groupWeigths: MutableList<Int>

    /**
     * status, countries, languages and group_weigths must be non-null. Trailing empty parts are
     * dropped, so "US;DE;" gives [US, DE] and "" gives an empty list; each weight must parse as an
     * Int or init throws.
     */
    init {
        status = ItemState.valueOf(entity.status!!)
        this.countries = Arrays.asList(*Regex(";").split(this.entity.countries!!, 0).dropLastWhile { it.isEmpty() }.toTypedArray())
        this.languages = Arrays.asList(*Regex(";").split(this.entity.languages!!, 0).dropLastWhile { it.isEmpty() }.toTypedArray())
        groupWeigths = ArrayList()
        for (s in Regex(";").split(this.entity.group_weigths!!, 0).dropLastWhile { it.isEmpty() }.toTypedArray()) {
            groupWeigths.add(s.toInt())
        }
    }
}
