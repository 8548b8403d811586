/*
 * Turns menu scrolling off when a touch starts and back on for every later event, without
 * consuming the touch.
 */
package com.talroren.doctor.presentation.profile

import android.view.MotionEvent
import android.view.View

class ScrollEnabledOnTouchListener(val fragment: ProfileFragment) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        fragment.binding.menuScrollView.setEnabledScroll(event.action != MotionEvent.ACTION_DOWN)
        return false
    }
}
