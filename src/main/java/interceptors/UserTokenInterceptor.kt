package interceptors

import app.auth.UnAuthorizedEvent
import com.raldavo.libeventpipe.EventPipe
import okhttp3.Interceptor
import okhttp3.Response
import preferences.UserPreferences

/**
 * Sends the session's access token as a bearer token. A 401 answer to a request that carried one means
 * the session is no longer valid, so UnAuthorizedEvent goes out to send the user back to login; without
 * a session (logged out) there is nothing to end.
 */
class UserTokenInterceptor(private val prefs: UserPreferences) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = prefs.accessToken
        val request = if (token.isEmpty()) {
            chain.request()
        } else {
            chain.request().newBuilder()
                .header("Authorization", "Bearer $token")
                .build()
        }
        val response = chain.proceed(request)
        if (response.code == HTTP_UNAUTHORIZED && token.isNotEmpty()) {
            EventPipe.send(UnAuthorizedEvent("${response.code} ${response.message}: ${request.url}"))
        }
        return response
    }

    private companion object {
        const val HTTP_UNAUTHORIZED = 401
    }
}
