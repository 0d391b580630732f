/*
 * Adjusts an OkHttp client builder's TLS settings for one Android release only.
 */
package app.platform

import android.os.Build
import app.net.ClientConfigurer
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion

class Tls12SocketConfigurer : ClientConfigurer {
    override fun configure(builder: OkHttpClient.Builder) {
        // Android 7.0 (API 24) clients are limited to a single TLS 1.2 connection spec
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            // connectionSpecs replaces the builder's list, so this single spec with one cipher
            // suite is all the client offers. On other API levels the builder is left unchanged.
            builder.connectionSpecs(
                listOf(
                    ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .cipherSuites(CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256)
                        .build()
                )
            )
        }
    }
}
