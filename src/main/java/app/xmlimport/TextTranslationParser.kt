/*
 * Reads a two-level translation document into a flat list of TextTranslation entries for one
 * language. Each element child of the root names a category, and each element inside it becomes
 * one entry: its tag name is the key and its text content is the text. parseTranslations walks the
 * categories, and addTranslations appends to the shared result list.
 */
package app.xmlimport

import com.lanlator.common.dal.entities.TextTranslation
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import settings.AppSettings
import org.xml.sax.InputSource

internal class TextTranslationParser constructor(input: InputSource) : XmlDocumentParser(input) {

    private fun addTranslations(
        list: MutableList<TextTranslation>,
        element: Element,
        category: String,
        languageId: Int
    ) {
        val children: NodeList = element.childNodes
        val count = children.length
        for (i in 0 until count) {
            val child = children.item(i)
            // Whitespace and comment nodes between keys are skipped, so only elements produce
            // entries.
            if (child.nodeType != Node.ELEMENT_NODE) continue
            val translationElement = child as Element
            val translation = TextTranslation()
            translation.category = category
            translation.isConfirmed = parseBoolean(translationElement, "isConfirmed")
            translation.key = translationElement.tagName
            // textContent joins the text of all descendants, so markup nested inside a key is
            // flattened into one string.
            translation.text = translationElement.textContent
            translation.languageId = languageId
            list.add(translation)
        }
    }

    fun parseTranslations(languageId: Int): List<TextTranslation> {
        val results: MutableList<TextTranslation> = ArrayList()
        // Takes the document's root element. Comments or processing instructions
        // before it are not used.
        val root: Node = document.documentElement
        val children: NodeList = root.childNodes
        val count = children.length
        for (i in 0 until count) {
            val node = children.item(i)
            if (node.nodeType == Node.ELEMENT_NODE) {
                val element = node as Element
                val category = element.tagName
                addTranslations(results, element, category, languageId)
            }
        }
        AppSettings.logger.log("Performance", "End parsing languae xml with language ${languageId}")
        return results
    }
}
