/*
 * Supplies named values from the app's packaged Android resources: XML documents as SAX input,
 * integers, strings, SVG raw files rendered as picture drawables, plain drawables, and a check
 * that a resource exists. Each lookup turns a name into an id through ResourceHelper and then
 * reads from MyApplication.context's resources, keeping no state between calls. Compiled XML
 * resources can only be read through a pull parser, so openSource first rebuilds the parsed events
 * as text and wraps that string in an InputSource.
 */
package app.platform

import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import app.constants.NamedAdUnitKey
import app.constants.NamedConfigKey
import app.constants.NamedDrawable
import app.constants.NamedSyncEntity
import app.constants.ResourceType
import app.i18n.TranslationSource
import com.briravio.streetworkoutrankmanager.MyApplication
import org.xml.sax.InputSource
import org.xmlpull.v1.XmlPullParser
import svg.SvgLoader
import text.util.XmlEscaper
import java.io.StringReader

class AndroidResourceLoader : TranslationSource {

    /**
     * Rebuilds markup text from the parser's events. The root's end tag is skipped inside the loop
     * and is appended once afterwards from firstTag. For <a x="1"><b/>t</a> the output is <a x="1"
     * ><b ></b>t</a>, with a space left before each '>'.
     */
    private fun serializeXml(parser: XmlPullParser): String {
        val content = StringBuilder()
        var level = 0
        var firstTag: String? = null
        // eventType is read before next() is called, so the loop stops just after next() has
        // returned END_DOCUMENT.
        while (parser.eventType != XmlPullParser.END_DOCUMENT) {
            when (parser.next()) {
                XmlPullParser.START_TAG -> {
                    if (level == 0) {
                        firstTag = parser.name
                    }
                    level++
                    val attr = StringBuilder()
                    for (i in 0 until parser.attributeCount) {
                        attr.append(parser.getAttributeName(i))
                            .append("=\"")
                            .append(XmlEscaper.escape(parser.getAttributeValue(i)))
                            .append("\" ")
                    }
                    content.append("<").append(parser.name).append(" ").append(attr.toString())
                        .append(">")
                }

                XmlPullParser.END_TAG -> {
                    level--
                    if (level > 0) {
                        content.append("</").append(parser.name).append(">")
                    }
                }

                else -> {
                    // Text, whitespace and any other event that carries text are escaped before
                    // they are appended; events with null text add nothing.
                    parser.text?.let { text -> content.append(XmlEscaper.escape(text)) }
                }
            }
        }
        content.append("</").append(firstTag).append(">")
        // An unbalanced document fails here with IllegalStateException, which openXmlAsInputSource
        // rethrows as IllegalArgumentException.
        check(level == 0)
        return content.toString()
    }

    private fun openXmlAsInputSource(name: String): InputSource {
        val resId = ResourceHelper.getResourceId(name, ResourceType.xml)
        val parser = MyApplication.context.getResources().getXml(resId)
        // Any failure while serializing, including the balance check, is rethrown with the
        // resource name, and finally closes the parser on both paths.
        try {
            val xmlString = serializeXml(parser)
            return InputSource(StringReader(xmlString))
        } catch (e: Exception) {
            throw IllegalArgumentException("Error reading xml resource$name", e)
        } finally {
            parser.close()
        }
    }

    override fun openSource(name: NamedSyncEntity): InputSource =
        openXmlAsInputSource(name.name)

    override fun countItems(name: NamedConfigKey): Int {
        val resId = ResourceHelper.getResourceId(name.name, ResourceType.integer)
        return MyApplication.context.getResources().getInteger(resId)
    }

    override fun formatText(name: NamedAdUnitKey): String {
        val resId = ResourceHelper.getResourceId(name.name, ResourceType.string)
        return MyApplication.context.getResources().getString(resId)
    }

    override fun getValue(svgFileName: String, darkTheme: Boolean): Any? {
        val id = ResourceHelper.getResourceId(svgFileName, ResourceType.raw)
        // A non-positive id means no raw resource matched, so null is returned instead of a
        // drawable.
        val drawable = if (id > 0) {
            val svg = SvgLoader().apply {
                load(MyApplication.context.resources, id)
                if (darkTheme) {
                    // Approximate colour inversion for the dark theme
                    setColorFilter(
                        ColorMatrixColorFilter(
                            floatArrayOf(
                                -1f, 0f, 0f, 0f, 200f,
                                0f, -1f, 0f, 0f, 200f,
                                0f, 0f, -1f, 0f, 200f,
                                0f, 0f, 0f, 1f, 0f,
                            )
                        )
                    )
                }
            }.build()
            val d = svg.toPictureDrawable()
            d
        } else {
            null
        }
        return drawable
    }

    override fun readRecord(key: NamedDrawable): Drawable? {
        // The resource name looked up here is the key's toString() result, not a name property.
        val resId = ResourceHelper.getResourceId(key.toString(), ResourceType.drawable)
        return MyApplication.context.getResources().getDrawable(resId)
    }

    /**
     * Any positive id counts as present, which is the same test getValue makes before it loads an
     * SVG.
     */
    override fun matches(name: String, drawable: ResourceType): Boolean =
        ResourceHelper.getResourceId(name, drawable) > 0
}
