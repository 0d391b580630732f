/*
 * Wraps a Declension and converts its rule_type and word_id indexes into RepeatMode and
 * CounterLabel once, at construction.
 */
package com.lanlator.common.models

import com.lanlator.common.dal.entities.Declension
import app.enums.CounterLabel
import app.enums.RepeatMode

class DeclensionModel(var entity: Declension) {
    var ruleType: RepeatMode
    var wordType: CounterLabel

    init {
        ruleType = RepeatMode.fromIndex(entity.rule_type)
        wordType = CounterLabel.fromIndex(entity.word_id)
    }
}
