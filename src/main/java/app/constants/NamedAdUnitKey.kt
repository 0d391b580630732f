/*
 * Contract for a name string, which AdUnitKey constants satisfy through Enum.name.
 */
package app.constants

interface NamedAdUnitKey {
    val name: String
}
