package com.raldavo.core

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * Changes the current state in place with [block] and publishes it again: set on the main
 * thread, posted from others. Nothing happens while there is no state yet.
 */
fun <VS> MutableLiveData<VS>.update(block: VS.() -> Unit) {
    val state = value ?: return
    state.block()
    if (Looper.myLooper() == Looper.getMainLooper()) value = state else postValue(state)
}
