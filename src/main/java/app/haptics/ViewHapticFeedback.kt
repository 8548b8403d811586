/*
 * Bridges Compose haptic requests to an Android View: long-press and text-handle-move types call
 * the view's own haptic feedback, and every other type does nothing because the when has no else
 * branch.
 */
package app.haptics

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

class ViewHapticFeedback(val view: View) : HapticFeedback {
    override fun performHapticFeedback(kind: HapticFeedbackType) {
        // kinds 0 and 9 are passed on as the view's long-press and text-handle-move feedback
        when {
            kind == HapticFeedbackType.LongPress -> view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            kind == HapticFeedbackType.TextHandleMove -> view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
        }
    }
}
