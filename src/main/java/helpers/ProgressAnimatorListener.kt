package helpers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Listens to a progress button's text colour animation: once it ends, the button redraws for its
 * current (enabled or disabled) state.
 */
class ProgressAnimatorListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.refreshDrawableState()
    }
}
