package app.analytics

/**
 * One analytics backend. A disabled tracker is never initialised and gets no events.
 */
interface AnalyticsTracker {
    val isEnabled: Boolean
    fun initialize()
    fun setUserId(userId: Long)
    fun track(event: Event)

    /** Forgets the user, e.g. on sign-out. */
    fun reset()
}
