/*
 * Attaches one throwable to another as suppressed through a reflected addSuppressed method, and
 * creates exception collectors. Both methods are open, so subclasses can override them.
 */
package app.util.exceptions

import app.util.collect.ExceptionCollector
import app.util.collect.ExceptionCollectorImpl
import java.lang.reflect.Method

/**
 * Adds suppressed exceptions through reflection when Throwable provides the method.
 */
open class SuppressedExceptions {
    /**
     * If no addSuppressed method was found, the null-safe call makes this a no-op.
     */
    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        SuppressMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun newCollector(): ExceptionCollector {
        return ExceptionCollectorImpl()
    }

    /**
     * These methods are looked up once, when the nested object is first accessed.
     */
    private object SuppressMethods {
        val addSuppressedMethod: Method? =
            Throwable::class.java.methods.firstOrNull { method ->
                method.name == "addSuppressed" &&
                        method.parameterTypes.single() == Throwable::class.java
            }

        val getSuppressedMethod: Method? =
            Throwable::class.java.methods.firstOrNull { method ->
                method.name == "getSuppressed"
            }
    }
}
