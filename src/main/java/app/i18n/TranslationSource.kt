/*
 * Declares a provider that answers lookups by string key or by named constant, returning raw
 * values, text, records, counts, key checks per ResourceType or SAX input for parsing.
 */
package app.i18n

import app.constants.NamedAdUnitKey
import app.constants.NamedConfigKey
import app.constants.NamedDrawable
import app.constants.NamedSyncEntity
import app.constants.ResourceType
import org.xml.sax.InputSource

interface TranslationSource {
    fun getValue(key: String, caseSensitive: Boolean): Any?
    fun formatText(key: NamedAdUnitKey): String
    fun readRecord(source: NamedDrawable): Any?
    fun matches(key: String, domain: ResourceType): Boolean
    fun openSource(source: NamedSyncEntity): InputSource
    fun countItems(source: NamedConfigKey): Int
}
