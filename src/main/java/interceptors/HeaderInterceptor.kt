/*
 * Adds Accept: application/json to each outgoing request before it proceeds.
 */
package interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks every endpoint for JSON.
 */
class HeaderInterceptor : Interceptor {
    /**
     * header() overwrites any Accept value set earlier in the chain.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("Accept", "application/json")
                .build()
        )
}
