package interceptors

import logging.Logger
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request line with the status code it got back.
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        Logger.debug("${request.method} ${request.url} -> ${response.code}")
        return response
    }
}
