package app.analytics

/**
 * One analytics event: its name and the properties sent with it.
 */
interface Event {
    val eventName: String
    val properties: Map<String, Any?> get() = emptyMap()

    object AppStartEvent : Event {
        override val eventName = "App: Start"
    }

    object AppStopEvent : Event {
        override val eventName = "App: Stop"
    }

    /** Time spent on a screen: sent with isFinished=false when it shows and true when it leaves. */
    class ScreenTimeEvent(override val eventName: String, val isFinished: Boolean) : Event {
        override val properties: Map<String, Any?> get() = mapOf("is_finished" to isFinished)
    }
}
