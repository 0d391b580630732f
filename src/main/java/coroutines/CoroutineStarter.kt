@file:JvmName("CoroutineStarter")

package coroutines

import core.Outcome
import factory.createUnstarted
import factory.interceptedByScheduler

/**
 * Creates a coroutine from this block with the given [receiver] and [completion],
 * intercepts it and starts it by resuming it with `Unit`.
 */
public fun <R, T> ((R, Resumption<T>) -> Any?).startCoroutine(receiver: R, completion: Resumption<T>): Unit =
    createUnstarted(receiver, completion).interceptedByScheduler().resume(Outcome.success(Unit))
