/*
 * Collects every element named item anywhere in the parsed document, in document order, and passes
 * each to the subclass's parseItem. The results come back as a list, and an exception from any
 * single parseItem stops the whole list.
 */
package app.xmlimport

import org.w3c.dom.Element
import org.w3c.dom.Node
import org.xml.sax.InputSource

internal abstract class EntityListParser<T> constructor(input: InputSource) : XmlDocumentParser(input) {
    abstract fun parseItem(element: Element): T

    fun parseItems(): List<T> {
        val results: MutableList<T> = ArrayList()
        val items = document.getElementsByTagName("item")
        val count = items.length
        for (i in 0 until count) {
            val node = items.item(i)
            if (node.nodeType == Node.ELEMENT_NODE) {
                val element = node as Element
                results.add(parseItem(element))
            }
        }
        return results
    }
}
