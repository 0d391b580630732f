/*
 * Builds a norm's SVG key, e.g. id 12 gives "svg_norm_12".
 */
package app.i18n

object SvgNames {
    @JvmStatic
    fun svgNormKey(normId: Long): String = "svg_norm_$normId"
}
