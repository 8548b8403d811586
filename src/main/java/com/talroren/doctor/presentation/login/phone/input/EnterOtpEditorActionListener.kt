/*
 * Calls the fragment's enterDigits when the keyboard reports the Done action or delivers an Enter
 * key event.
 */
package com.talroren.doctor.presentation.login.phone.input

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class EnterOtpEditorActionListener(private val fragment: EnterOtpFragment) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE ||
            event?.keyCode == KeyEvent.KEYCODE_ENTER
        ) {
            fragment.enterDigits()
        }
        // Returning false leaves the action unconsumed, so the text view's default handling still
        // runs.
        return false
    }
}
