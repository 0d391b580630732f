/*
 * Parses the XML input into a DOM Document once, at construction, and gives subclasses helpers
 * that read typed attribute values with defaults. Any parse failure surfaces from the constructor.
 */
package app.xmlimport

import javax.xml.parsers.DocumentBuilderFactory
import text.util.StringUtils
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.xml.sax.InputSource

open class XmlDocumentParser constructor(input: InputSource) {

    /**
     * Any failure while configuring or parsing, such as malformed XML or a read error, is rethrown
     * as an IllegalArgumentException that wraps the cause.
     */
    protected val document: Document = try {
            val factory = DocumentBuilderFactory.newInstance()
            // External entities are not resolved; parsers without these features keep their defaults
            runCatching { factory.setFeature("http://xml.org/sax/features/external-general-entities", false) }
            runCatching { factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false) }
            factory.newDocumentBuilder().parse(input).apply {
                // normalize merges adjacent text nodes under the root, so each text run is a
                // single node when children are walked.
                documentElement.normalize()
            }
        } catch (e: Exception) { throw IllegalArgumentException(e) }

    protected fun parseBoolean(element: Element, name: String, defaultValue: Boolean = false): Boolean {
        val value = element.getAttribute(name)
        // Only the exact string 1 yields true, so values such as true give false.
        return if (StringUtils.isEmpty(value)) defaultValue else value == "1"
    }

    protected fun parseDouble(element: Element, name: String, defaultValue: Double): Double {
        val value = element.getAttribute(name)
        return if (StringUtils.isEmpty(value)) defaultValue else value.toDouble()
    }

    protected fun parseFloat(element: Element, name: String, defaultValue: Float): Float {
        val value = element.getAttribute(name)
        // The text is parsed as a Double and then narrowed to the nearest Float.
        return if (StringUtils.isEmpty(value)) defaultValue else value.toDouble().toFloat()
    }

    protected fun parseInt(element: Element, name: String, defaultValue: Int): Int {
        val value = element.getAttribute(name)
        // A non-empty value that is not an integer throws NumberFormatException instead of falling
        // back to the default.
        return if (StringUtils.isEmpty(value)) defaultValue else value.toInt()
    }

    protected fun parseLong(element: Element, name: String, defaultValue: Long): Long {
        val value = element.getAttribute(name)
        return if (StringUtils.isEmpty(value)) defaultValue else value.toLong()
    }

    protected fun parseString(element: Element, name: String, defaultValue: String?): String? {
        return element.getAttribute(name).let { if (StringUtils.isEmpty(it)) defaultValue else it }
    }
}
