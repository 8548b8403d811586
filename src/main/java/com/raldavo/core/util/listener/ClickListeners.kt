package com.raldavo.core.util.listener

import android.view.View

/**
 * Sets [action] as the view's click listener; it gets the clicked view.
 */
fun View.onClick(action: (View) -> Unit) = setOnClickListener { action(it) }
