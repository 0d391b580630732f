/*
 * Turns each item element into a Declension entity. It resolves the language_code attribute to a
 * numeric language id through the map passed in, and reads every other field from attributes that
 * must be present.
 */
package app.xmlimport

import com.lanlator.common.dal.entities.Declension
import app.enums.RepeatMode
import org.w3c.dom.Element
import org.xml.sax.InputSource

internal class DeclensionParser constructor(
    input: InputSource,
    private val languageIds: HashMap<String, Int>,
) : EntityListParser<Declension>(input) {

    override fun parseItem(element: Element): Declension {
        val entity = Declension()
        // A language_code with no entry in languageIds, including an absent one, makes !! throw,
        // and the whole parse fails.
        entity.language_id = languageIds[element.getAttribute("language_code")]!!
        entity.numbers = element.getAttribute("numbers")
        entity.rule_priority = element.getAttribute("rule_priority").toInt()
        entity.rule_type = RepeatMode.valueOf(element.getAttribute("rule_type")).getIndex()
        entity.sub_level = element.getAttribute("sub_level").toInt()
        entity.word = element.getAttribute("word")
        entity.word_id = element.getAttribute("word_id").toInt()
        return entity
    }
}
