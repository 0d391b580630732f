/*
 * Wraps a failure cause with a handled flag that can be set atomically across threads.
 */
package app.continuation

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class HandledException(
    @JvmField val cause: Throwable,
    handled: Boolean = false
) {

    companion object {
        private val handledUpdater = AtomicIntegerFieldUpdater.newUpdater(HandledException::class.java, "_handled")
    }

    @Volatile
    private var _handled: Int = if (handled) 1 else 0

    val isHandled: Boolean get() = handledUpdater.get(this) != 0

    /**
     * Returns true only for the first caller that flips the flag from 0 to 1; later calls return
     * false.
     */
    fun markHandled(): Boolean = handledUpdater.compareAndSet(this, 0, 1)

    override fun toString(): String = "$classSimpleName[$cause]"
}
