/*
 * Hook that adjusts an OkHttp client builder before the client is built.
 */
package app.net

import okhttp3.OkHttpClient

interface ClientConfigurer {
    fun configure(builderClient: OkHttpClient.Builder)
}
