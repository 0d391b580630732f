/*
 * Identity element for combining contexts: plus returns the other context unchanged, get finds
 * nothing, and fold returns initial.
 */
package coroutines

import java.io.Serializable

/**
 * An empty coroutine context.
 */
public object EmptyContext : Context, Serializable
{
    // Deserializing yields the singleton, so identity checks such as `!== EmptyContext` still
    // hold.
    private fun readResolve(): Any = EmptyContext

    public override fun plus(context: Context): Context = context
    public override fun <E : Context.Element> get(key: Context.Key<E>): E? = null
    public override fun <R> fold(initial: R, operation: (R, Context.Element) -> R): R = initial
    public override fun minusKey(key: Context.Key<*>): Context = this
    override fun hashCode(): Int = 0
    override fun toString(): String = "EmptyCoroutineContext"
}
