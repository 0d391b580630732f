/*
 * Reads each item element into a MeasurementType, with fixed defaults for id, default_value and
 * max_value.
 */
package app.xmlimport

import com.lanlator.common.dal.entities.MeasurementType
import app.model2.LoadMetric
import org.w3c.dom.Element
import org.xml.sax.InputSource

internal class MeasurementTypeParser constructor(input: InputSource) : EntityListParser<MeasurementType>(input) {

    override fun parseItem(element: Element): MeasurementType {
        val type = MeasurementType()
        type.idExternal = parseLong(element, "id", 1)
        // unit_type is required: an empty attribute yields null, and !! throws before
        // LoadMetric.valueOf is reached.
        type.unitType = LoadMetric.valueOf(parseString(element, "unit_type", null)!!).index
        type.defaultValue = parseDouble(element, "default_value", 0.9)
        type.maxValue = parseDouble(element, "max_value", 3.0)
        type.name = parseString(element, "name", null)
        return type
    }
}
