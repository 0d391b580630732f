package coroutines

/**
 * Defines a relationship between [Context.Key]s.
 * [B] - base type of context element of this key.
 * [E] - type of context element of this key.
 */
public abstract class AbstractKey<B : Context.Element, out E : B>(
    baseKey: Context.Key<B>,
    private val safeCast: (element: Context.Element) -> E?
) : Context.Key<E> {
    /**
     * Chains of AbstractKeys collapse to the root base key, so isSubKey also matches that base.
     */
    private val topmostKey: Context.Key<*> = if (baseKey is AbstractKey<*, *>) baseKey.topmostKey else baseKey

    public fun isSubKey(key: Context.Key<*>): Boolean = key === this || topmostKey === key
    public fun tryCast(element: Context.Element): E? = safeCast(element)
}
