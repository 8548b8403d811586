package app.haptics

import android.view.HapticFeedbackConstants
import android.view.View

class ViewHapticFeedback(val view: View) : HapticFeedback {
    /**
     * Any other kind is ignored and plays no feedback.
     */
    override fun performFeedback(kind: Int) {
        // kinds 0 and 9 are passed on as the view's long-press and text-handle-move feedback
        when {
            kind == 0 -> view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            kind == 9 -> view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
        }
    }
}
