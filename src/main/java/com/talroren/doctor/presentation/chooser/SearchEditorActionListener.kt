/*
 * Treats the keyboard's search action or an Enter key press in the search field as finishing, and
 * responds with a back press on the host activity.
 */
package com.talroren.doctor.presentation.chooser

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class SearchEditorActionListener(private val fragment: ChooseListFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        fun onActionDone() {
            fragment.requireActivity().onBackPressed()
        }

        // Returning true consumes the action. The event can be null for IME actions, hence the
        // safe call on keyCode.
        return when {
            (actionId == EditorInfo.IME_ACTION_SEARCH) -> {
                onActionDone()
                true
            }

            (event?.keyCode == KeyEvent.KEYCODE_ENTER) -> {
                onActionDone()
                true
            }

            else -> false
        }
    }
}
