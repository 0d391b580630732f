package app.constants

/**
 * UI semantic colors.
 */
interface NamedUiToken {
    /**
     * Enum implementors supply this with their constant name; renaming a constant changes the
     * string.
     */
    val name: String
}
