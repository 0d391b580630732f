/*
 * Mutable record of a measurement reading, with weight values, three free text slots and UI
 * tokens.
 */
package app.model

import app.constants.NamedUiToken
import app.model2.LoadType
import com.lanlator.common.models.IModel
import java.io.Serializable

/**
 * Java serialization writes each non-transient field, so the type of any new field must itself be
 * Serializable.
 */
class MeasurementModel : Serializable, IModel {
    @JvmField
    var name: String? = null
    @JvmField
    var timestamp: Long = 0
    @JvmField
    var unit: Int = 0
    /**
     * reps and targetWeight are nullable, unlike weight, which defaults to 0.0.
     */
    var reps: Int? = null
    @JvmField
    var code: String? = null
    @JvmField
    var label: String? = null
    @JvmField
    var typeInfo: NamedUiToken? = null
    @JvmField
    var loadType: LoadType? = null
    var weight: Double = 0.0
    var targetWeight: Double? = null

    @JvmField
    var first: String? = null
    @JvmField
    var second: String? = null
    @JvmField
    var third: String? = null

    @JvmField
    var measureType: NamedUiToken? = null
    @JvmField
    var ratio: Double = 0.0
}
