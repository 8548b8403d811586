/*
 * Lets the profile menu scroll only while a finger is pressing or moving, unless its scroll is
 * locked.
 */
package com.talroren.doctor.presentation.profile

import android.view.MotionEvent
import android.view.View

class ConditionalScrollTouchListener(val fragment: ProfileFragment) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (fragment.binding.menuScrollView.isScrollLocked.not()) {
            val hasFocus =
                event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE
            fragment.binding.menuScrollView.setEnabledScroll(hasFocus)
        }
        // Returning false leaves the event to the view's own handling.
        return false
    }
}
