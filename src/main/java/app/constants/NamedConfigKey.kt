package app.constants

/**
 * All Config keys
 */
interface NamedConfigKey {
    /**
     * Enum implementors supply this with their constant name; renaming changes the key string.
     */
    val name: String
}
