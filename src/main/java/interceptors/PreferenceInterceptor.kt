package interceptors

import okhttp3.Interceptor
import okhttp3.Response
import preferences.UserPreferences

/**
 * Sends the app language kept in the preferences as Accept-Language, once one is stored.
 */
class PreferenceInterceptor(private val prefs: UserPreferences) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val lang = prefs.getLastLang()
        val request = if (lang.isNullOrEmpty()) {
            chain.request()
        } else {
            chain.request().newBuilder()
                .header("Accept-Language", lang)
                .build()
        }
        return chain.proceed(request)
    }
}
