package com.raldavo.core.util.listener

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Sets [action] as the view's click listener; it gets the clicked view.
 */
fun View.onClick(action: (View) -> Unit) = setOnClickListener { action(it) }

/**
 * Sets [action] as the view's click listener, run as a coroutine of the view's lifecycle owner.
 */
fun View.onClickSuspend(action: suspend (View) -> Unit) = setOnClickListener { view ->
    view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch { action(view) }
}
