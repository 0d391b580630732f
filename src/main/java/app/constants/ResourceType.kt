/*
 * Enum of resource type kinds, ranging from xml and drawable to media.
 */
package app.constants

enum class ResourceType {
    xml,
    localizableXML,
    drawable,
    raw,
    color,
    integer,
    string,
    media
}
