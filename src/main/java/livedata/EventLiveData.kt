package livedata

import app.event.SingleLiveEvent

/**
 * The view models' event channel: each event reaches the screen once.
 */
open class EventLiveData<T> : SingleLiveEvent<T>()
