/*
 * Wraps a MeasurementType; the unit is resolved once at construction, while name and title are
 * looked up on every access.
 */
package com.lanlator.common.models

import com.lanlator.common.dal.entities.MeasurementType
import app.model2.LoadMetric
import app.model2.ValueUnit
import app.i18n.TranslationStore

class MeasurementTypeModel(@JvmField var entity: MeasurementType) {
    @JvmField
    var unit: ValueUnit

    val name: String
        get() = TranslationStore.lookup("mst_" + entity.name)

    /**
     * For name N and unit symbol S this gives "N (S)".
     */
    val title: String
        get() = name + " (" + unit.symbol + ")"

    init {
        unit = LoadMetric.unitFor(LoadMetric.fromIndex(entity.unitType), entity.defaultValue)
    }
}
