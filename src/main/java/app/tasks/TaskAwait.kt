@file:JvmName("TaskAwait")

package app.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Waits for the Task to complete if it has not yet completed.
 * If the task is cancelled, the coroutine will cancel.
 *
 * @throws CancellationException if the task was cancelled
 * @throws Exception if the task was failed
 * @return the result of the task
 */
suspend fun <T> Task<T>.awaitTask(): T = awaitTaskInternal(this, null)

private suspend fun <T> awaitTaskInternal(
    task: Task<T>,
    cancellationTokenSource: CancellationTokenSource?
): T {
    // Fast path that avoids registering a listener when the task has already finished.
    if (task.isComplete) {
        // A failure is checked before cancellation, so an exception takes priority over
        // isCanceled.
        task.exception?.let { throw it }

        if (task.isCanceled) {
            throw CancellationException("Task $task was cancelled normally.")
        }
        // Reached only for a successful task, so reading result does not throw.
        return task.result
    }

    return suspendCancellableCoroutine { cont ->
        task.addOnCompleteListener(DirectExecutor) {
            it.exception?.let { exception ->
                cont.resumeWithException(exception)
            } ?: run {
                if (it.isCanceled) {
                    // Cancelling the continuation makes the suspended caller get a
                    // CancellationException.
                    cont.cancel()
                } else {
                    cont.resume(it.result)
                }
            }
        }
        // awaitTask passes null, so cancelling the coroutine never cancels the task from that
        // path.
        cancellationTokenSource?.let {
            cont.invokeOnCancellation { cancellationTokenSource.cancel() }
        }
    }
}
