package coroutines

import core.Outcome

/**
 * Interface representing a continuation after a suspension point that returns value of type `T`.
 */
public interface Resumption<in T>
{
    /**
     * The context of the coroutine that corresponds to this continuation.
     */
    public val context: Context

    /**
     * Resumes the execution of the corresponding coroutine passing a successful or failed [result] as the
     * return value of the last suspension point.
     */
    public fun resume(result: Outcome<T>): Unit
}
