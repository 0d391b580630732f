/*
 * Context element that wraps and releases continuations under its companion Key. get and minusKey
 * also match AbstractKey subkeys, returning or removing this element only when that key's cast
 * accepts it.
 */
package coroutines

/**
 * Context element that intercepts the continuations of a coroutine.
 */
public interface Interceptor : Context.Element {
    public companion object Key : Context.Key<Interceptor>

    override fun <E : Context.Element> get(key: Context.Key<E>): E? {
        /**
         * A match needs the key to equal this key or its topmost base, and tryCast to succeed.
         */
        if (key is AbstractKey<*, *>) {
            @Suppress("UNCHECKED_CAST")
            return if (key.isSubKey(this.key)) key.tryCast(this) as? E else null
        }
        return if(Key == key) this as E else null
    }

    override fun minusKey(key: Context.Key<*>): Context {
        if (key is AbstractKey<*, *>) {
            return if (key.isSubKey(this.key) && key.tryCast(this) != null) EmptyContext else this
        }
        return if(Interceptor.Key == key) EmptyContext else this
    }

    public fun <T> intercept(continuation: Resumption<T>): Resumption<T>

    public fun release(continuation: Resumption<*>)
}
