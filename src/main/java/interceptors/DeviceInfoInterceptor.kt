/*
 * Adds device headers to each request before passing it down the chain. The app version is looked
 * up once and reused. A missing telephony service or SIM country sends an empty header value.
 */
package interceptors

import android.app.Application
import android.os.Build
import android.telephony.TelephonyManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Describes the device on every request: platform, OS version, model, app version, the SIM
 * country and the app language.
 */
class DeviceInfoInterceptor(
    private val app: Application,
    private val telephonyManager: TelephonyManager?,
    private val lang: String,
) : Interceptor {

    /**
     * Lazy, so the package lookup runs on the first request and its value serves every later one.
     */
    private val appVersion: String by lazy {
        // Any lookup failure yields an empty version rather than failing the request.
        try {
            app.packageManager.getPackageInfo(app.packageName, 0).versionName.orEmpty()
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * header() replaces any same-named header already on the request instead of adding a second
     * one.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("X-Device-Platform", "android")
                .header("X-Device-OS", Build.VERSION.RELEASE.orEmpty())
                .header("X-Device-Model", "${Build.MANUFACTURER} ${Build.MODEL}")
                .header("X-App-Version", appVersion)
                .header("X-Device-Country", telephonyManager?.simCountryIso.orEmpty())
                .header("X-App-Language", lang)
                .build()
        )
}
