/*
 * Receives a task's result; tasks.ApiClient delivers it on the main thread.
 */
package tasks

interface TaskCallback<T> {
    fun onTaskComplete(response: T)
}
