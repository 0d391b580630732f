/*
 * Converts each item element into a Program. Its core fields are required attributes, while the
 * flags, order, owner and rating are optional.
 */
package app.xmlimport

import com.lanlator.common.dal.entities.Program
import app.enums.Temperature
import org.w3c.dom.Element
import org.xml.sax.InputSource

internal class ProgramParser constructor(input: InputSource) : EntityListParser<Program>(input) {

    override fun parseItem(element: Element): Program {
        val program = Program()
        program.idExternal = element.getAttribute("id").toLong()
        program.daysCount = element.getAttribute("days_count").toInt()
        program.temp = Temperature.valueOf(element.getAttribute("temp")).ordinal
        program.category = element.getAttribute("category").toInt()
        program.version = element.getAttribute("version").toInt()
        program.muscleFlags = element.getAttribute("muscle_flags").toInt()
        // is_pro must be present, and only the value 1 means true. is_build_in and is_save default
        // to true when empty, and otherwise are true only for "1".
        program.isPro = element.getAttribute("is_pro").toInt() == 1
        program.IsBuildIn = parseBoolean(element, "is_build_in", true)
        program.IsSave = parseBoolean(element, "is_save", true)
        // The order field is read from the order_col attribute.
        program.order = parseInt(element, "order_col", 0)
        program.userExternalId = parseLong(element, "user_id", 0)
        program.rating = parseFloat(element, "rating", 0.0f)
        return program
    }
}
