/*
 * A NestedScrollView whose touch scrolling can be switched off with setEnabledScroll. While it is
 * off, both touch callbacks return false without calling the parent. The view then neither
 * intercepts nor consumes gestures, and they stay with child views. isScrollLocked is only a flag
 * kept for callers; nothing in this class reads it.
 */
package com.talroren.doctor.presentation.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class ControlScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs, 0) {

    private var scrollEnabled: Boolean = true

    /** While set, touch listeners leave [setEnabledScroll] alone. */
    var isScrollLocked: Boolean = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning false here means that while scrolling is disabled, a drag over a child never
        // gets taken over by the scroll view.
        return if (scrollEnabled) {
            super.onInterceptTouchEvent(ev)
        } else false

    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollEnabled) {
            super.onTouchEvent(ev)
        } else false
    }

    fun setEnabledScroll(enabled: Boolean) {
        this.scrollEnabled = enabled
    }

}
