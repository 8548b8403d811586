package livedata

import androidx.annotation.StringRes
import androidx.navigation.NavDirections
import app.message.Message
import app.message.NavEvent
import app.message.message

/**
 * Posts [event]; safe from any thread.
 */
fun <T> EventLiveData<T>.sendEvent(event: T) = postValue(event)

/**
 * Posts a navigation to [directions]; safe from any thread.
 */
fun EventLiveData<NavEvent>.sendEvent(directions: NavDirections) = postValue(NavEvent.DirectionEvent(directions))

/**
 * Posts the string resource [message] for the screen to show; safe from any thread.
 */
fun EventLiveData<Message>.sendString(@StringRes message: Int) = message(message)

/**
 * Same as [sendString].
 */
fun EventLiveData<Message>.showMessage(@StringRes message: Int) = message(message)
