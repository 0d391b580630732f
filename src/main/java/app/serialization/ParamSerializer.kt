package app.serialization

import java.net.URLEncoder

/**
 * Writes parameters as one query string ("k1=v1&k2=v2"), in the map's own order.
 */
class ParamSerializer {
    fun serialize(params: Map<String, String>): String? =
        params.entries.joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }
}
