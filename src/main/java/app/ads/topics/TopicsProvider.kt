/*
 * Wraps the platform topics manager so callers get topics as a ListenableFuture rather than
 * through a suspend call. The factory asks the context for a manager and returns a provider only
 * when one is obtained, otherwise null. The returned provider runs each request as a coroutine and
 * converts its result into a future.
 */
package app.ads.topics

import android.content.Context
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import com.google.common.util.concurrent.ListenableFuture
import coroutines.CoroutineScope
import coroutines.Dispatchers
import coroutines.async
import futures.asListenableFuture

abstract class TopicsProvider {
	abstract fun getTopicsAsync(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse>

	private class Api33Impl(private val mTopicsManager: TopicsManager) : TopicsProvider() {
		override fun getTopicsAsync(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse> {
			// A new scope on the default dispatcher is built for each call and is not kept, so the
			// work is tied to no lifecycle held by this class.
			return CoroutineScope(Dispatchers.Default).async { mTopicsManager.getTopics(request) }.asListenableFuture()
		}
	}

	companion object {
		/**
		 * Create an instance of a TopicsProvider that can be used to retrieve topics asynchronously,
		 * or null when no topics manager is available.
		 */
		@JvmStatic
		fun create(context: Context): TopicsProvider? {
			val topicsManager: TopicsManager? = TopicsManager.obtain(context)
			if (topicsManager != null) {
				return Api33Impl(topicsManager)
			}
			return null
		}
	}
}
