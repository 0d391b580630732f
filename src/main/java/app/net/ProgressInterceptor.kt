/*
 * Hands each intercepted chain, with the listener, to HttpClient.execute and returns its Response.
 */
package app.net

import okhttp3.Interceptor
import okhttp3.Response

class ProgressInterceptor(private val listener: ProgressListener) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = HttpClient.execute(listener, chain)
}
