/*
 * Enum constants whose built-in names implement NamedAdUnitKey's name property.
 */
package app.constants

enum class AdUnitKey: NamedAdUnitKey {
    admob_app_id,
    admob_footer_id,
    admob_interestial_id,
    communityBSUrl,
    communityBSName,
}
