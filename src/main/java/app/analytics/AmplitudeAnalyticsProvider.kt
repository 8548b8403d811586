package app.analytics

import android.app.Application
import com.amplitude.api.Amplitude
import org.json.JSONObject

/**
 * Sends events to Amplitude. It is enabled only when an API key is given; without one it makes no
 * calls at all.
 */
class AmplitudeAnalyticsProvider(
    private val app: Application,
    private val apiKey: String = "",
) : AnalyticsTracker {

    override val isEnabled: Boolean get() = apiKey.isNotEmpty()

    override fun initialize() {
        Amplitude.getInstance()
            .initialize(app, apiKey)
            .enableForegroundTracking(app)
    }

    override fun setUserId(userId: Long) {
        Amplitude.getInstance().setUserId(userId.toString())
    }

    override fun track(event: Event) {
        Amplitude.getInstance().logEvent(event.eventName, JSONObject(event.properties))
    }

    override fun reset() {
        Amplitude.getInstance().setUserId(null)
    }
}
