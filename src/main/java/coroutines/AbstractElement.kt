package coroutines

/**
 * Base class for [Context.Element]s that hold their [key].
 */
public abstract class AbstractElement(override val key: Context.Key<*>) : Context.Element
