/*
 * Pairs a measurement type, wrapped in MeasurementTypeModel, with its list of values.
 */
package app.model

import com.lanlator.common.dal.entities.MeasurementType
import com.lanlator.common.models.IModel
import com.lanlator.common.models.MeasurementTypeModel

class MeasurementValuesModel(measurement: MeasurementType?, values: List<Double>) : IModel {
    @JvmField
    var values: List<Double> = ArrayList()
    /**
     * Runs at construction, so passing a null measurement throws NullPointerException before init
     * assigns values.
     */
    @JvmField
    var type: MeasurementTypeModel = MeasurementTypeModel(measurement!!)

    init {
        this.values = values
    }
}
