/*
 * Wraps one OkHttp client for blocking requests that return the response body as a string. The
 * constructor builds the client with a 60-second connect timeout and no read timeout. It adds a
 * progress interceptor when a listener is given, then lets the app-wide configurer change the
 * builder. sendParams joins server and API method into a URL and hands off to sendRequest, which
 * picks a query-string GET or a POST by method code. The companion rewraps a chain's response body
 * so that reading it reports progress.
 */
package app.net

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.SocketTimeoutException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import settings.AppSettings

class HttpClient(listener: ProgressListener?) {

    companion object {
        fun execute(listener: ProgressListener, chain: Interceptor.Chain): Response {
            return executeCall(listener, chain)
        }

        private fun executeCall(listener: ProgressListener, chain: Interceptor.Chain): Response {
            // Passes the request on unchanged and swaps in a progress-reporting body; a response
            // without a body makes the !! throw.
            val originalResponse = chain.proceed(chain.request())
            val body = originalResponse.body()
            return originalResponse.newBuilder().body(ProgressResponseBody(body!!, listener)).build()
        }
    }

    private val client: OkHttpClient

    init {

        // A read timeout of zero disables the limit, so slow downloads are not cut off.
        val builder = OkHttpClient.Builder()
            .readTimeout(0, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)

        listener?.apply {
            builder.addInterceptor(ProgressInterceptor(this))
        }
        
        // Runs after the interceptor is added, so the configurer sees these settings and may
        // override them.
        AppSettings.getClientConfigurer().configure(builder)

        client = builder.build()
    }

    fun sendRequest(url: String, method: Int, params: MutableMap<String, String>?, body: RequestBody?): String? {

        var requestBody = body
        // strParams and i are shared by both branches to build a query string from params.
        var strParams = ""
        var i = 0
        // Method 1: parameters go into the query string
        if (method == 1) {
            try {
                params?.forEach {
                    // The first pair gets '?' and the rest get '&', so {a=1, b=2} gives ?a=1&b=2.
                    // Keys and values are URL-encoded.
                    val sm = if (i++ == 0) "?" else "&"
                    strParams += sm + URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
                }

                // Newlines are escaped to %0A.
                val uri = HttpUrl.get(url + (strParams.replace("\n", "%0A")))
                val request: Request = Request.Builder()
                    .url(uri)
                    .build()
                val responseBody = client.newCall(request).execute().body()!!
                return responseBody.string()
            } catch (e: SocketTimeoutException) {
                e.printStackTrace()
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        // Method 2: request with a body; parameters are form-encoded unless a body is given
        } else if (method == 2) {
            try {
                var uri = HttpUrl.get(url)
                if (requestBody == null) {
                    var formBody = FormBody.Builder()
                    params?.forEach {
                        formBody = formBody.add(it.key, it.value)
                    }
                    requestBody = formBody.build()
                } else {
                    // When a body is supplied, params are appended to the URL in the same ?a=1&b=2
                    // form as in method 1.
                    params?.forEach {
                        val sm = if (i++ == 0) "?" else "&"
                        strParams += sm + URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
                    }
                    uri = HttpUrl.get(url + (strParams.replace("\n", "%0A")))
                }
                val request = Request.Builder()
                    .url(uri)
                    .post(requestBody)
                    .build()
                val responseBody = client.newCall(request).execute().body()!!
                return responseBody.string()
            } catch (e: SocketTimeoutException) {
                e.printStackTrace()
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Reached for any method code other than 1 or 2, or after a caught network or encoding
        // error, which is only printed.
        return null
    }

    fun sendParams(params: ApiParams): String? {
        // The URL is server followed directly by apiMethod, so any separator between them must
        // already be part of one of the two strings.
        return sendRequest(params.server + params.apiMethod, params.method, params.values, params.body)
    }
}
