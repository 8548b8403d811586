package app.analytics

/**
 * Sends each event to every enabled tracker.
 */
class EventDispatcher(val trackers: List<AnalyticsTracker>) {

    fun dispatch(event: Event) {
        trackers.filter { it.isEnabled }.forEach { it.track(event) }
    }

    fun clear() {
        trackers.filter { it.isEnabled }.forEach { it.reset() }
    }
}
