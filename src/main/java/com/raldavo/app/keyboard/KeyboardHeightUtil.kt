/*
 * Builds a lifecycle observer that ignores every event except ON_DESTROY, on which it throws
 * NullPointerException from inside the owner's event dispatch.
 */
package com.raldavo.app.keyboard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

fun handleKeyboardStatus(): LifecycleEventObserver =
    object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_DESTROY -> throw NullPointerException()
                else -> {}
            }
        }
    }
