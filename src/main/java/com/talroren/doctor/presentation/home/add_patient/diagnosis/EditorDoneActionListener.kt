/*
 * Hides the fragment's keyboard when the editor reports the Done action or an Enter key press.
 */
package com.talroren.doctor.presentation.home.add_patient.diagnosis

import extensions.hideKeyboard
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class EditorDoneActionListener(private val fragment: PatientDiagnosisFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean =
        if (actionId == EditorInfo.IME_ACTION_DONE ||
            (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)
        ) {
            fragment.hideKeyboard()
            // Returning true marks the action as handled, so the editor's default handling does
            // not run; any other action returns false.
            true
        } else false
}
