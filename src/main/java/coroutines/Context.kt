package coroutines

/**
 * Context of a coroutine. It is an indexed set of [elements][Context.Element].
 * An indexed set is a mix of a set and a map.
 * Similar to a map, elements of this set have a unique [key]. Similar to a set, it is possible to retrieve an
 * element from this set by [get] the key and to [minusKey] the key from this set.
 * The [plus] operation allows combining contexts, producing a union of both contexts,
 * whose values are taken from the other context in the case of key clashes.
 * Absence of context is represented by [EmptyContext].
 */
public interface Context
{
    /**
     * Returns the element with the given [key] from this context or `null`.
     */
    public operator fun <E : Element> get(key: Key<E>): E?

    /**
     * Accumulates entries of this context starting with [initial] value and applying [operation]
     * from left to right to current accumulator value and each element of this context.
     */
    public fun <R> fold(initial: R, operation: (R, Element) -> R): R

    /**
     * Returns a context containing elements from this context and elements from other [context].
     * The elements from this context with the same key as in the other one are dropped.
     */
    public operator fun plus(context: Context): Context {
        // Adding the empty context leaves this context unchanged.
        return if(context !== EmptyContext) {
            context.fold(this) { acc, element ->
                val removed = acc.minusKey(element.key)
                // If nothing else remains, the element alone is the context, with no wrapper.
                if (removed === EmptyContext) element else {
                    // make sure interceptor is always last in the context (and thus is fast to get when present)
                    val interceptor = removed[Interceptor]
                    if (interceptor == null) CombinedContext(removed, element) else {
                        val left = removed.minusKey(Interceptor)
                        // With only the interceptor left, the new element goes directly before it.
                        if (left === EmptyContext) CombinedContext(element, interceptor) else
                            CombinedContext(CombinedContext(left, element), interceptor)
                    }
                }
            }
        } else this
    }

    /**
     * Returns a context containing elements from this context, but without an element with
     * the specified [key].
     */
    public fun minusKey(key: Key<*>): Context

    /**
     * Key for the elements of [Context]. [E] is a type of element with this key.
     */
    public interface Key<E : Element>

    /**
     * An element of the [Context]. An element of the context is a singleton context by itself.
     */
    public interface Element : Context {
        /**
         * A key of this coroutine context element.
         */
        public val key: Key<*>

        /**
         * Equal keys mean this element has type E, since a Key<E> identifies elements of type E.
         */
        @Suppress("UNCHECKED_CAST")
        override operator fun <E : Element> get(key: Key<E>): E? =
            if (this.key == key) this as E else null

        /**
         * A single element folds by applying the operation once.
         */
        override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(initial, this)

        /**
         * Removing its own key leaves nothing, so an empty context is returned.
         */
        override fun minusKey(key: Key<*>): Context =
            if (this.key == key) EmptyContext else this
    }
}
