package tasks

import android.os.Handler
import android.os.Looper
import api.request.ApiResponse
import api.request.BaseRequest
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong

/**
 * Runs a request's execute() off the main thread and hands the reply, tagged with the request's
 * method and entityId, to the callback on the main thread.
 */
class ApiClient(private val callback: TaskCallback<ApiResponse>?) {

    fun execute(request: BaseRequest) {
        executor.execute {
            val response = request.execute()
            response.method = request.method
            response.entityId = request.entityId
            Handler(Looper.getMainLooper()).post { callback?.onTaskComplete(response) }
        }
    }

    companion object {
        private val executor = Executors.newCachedThreadPool()
        private val lastId = AtomicLong(System.currentTimeMillis())

        @JvmStatic
        fun nextRequestId(): Long = lastId.incrementAndGet()
    }
}
