package app.message

import androidx.annotation.StringRes
import livedata.EventLiveData

/**
 * Posts an error for the screen to show: the string resource [message], or [text] when it is 0.
 * Safe from any thread.
 */
fun EventLiveData<Message>.message(@StringRes message: Int = 0, text: String = "") =
    postValue(Message.ErrorMessage(message, text))
