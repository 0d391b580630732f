/*
 * Builds a Language entity from each item element. Only id is optional and falls back to 0, while
 * translated_cnt must hold an integer or toInt throws.
 */
package app.xmlimport

import com.lanlator.common.dal.entities.Language
import org.w3c.dom.Element
import org.xml.sax.InputSource

internal class LanguageParser constructor(input: InputSource) : EntityListParser<Language>(input) {

    override fun parseItem(element: Element): Language {
        val entity = Language()
        entity.externalId = parseLong(element, "id", 0)
        entity.code = element.getAttribute("code")
        entity.name = element.getAttribute("name")
        entity.NameNative = element.getAttribute("name_native")
        entity.translated_cnt = element.getAttribute("translated_cnt").toInt()
        return entity
    }
}
