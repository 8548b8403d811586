package com.talroren.doctor.presentation.login.sign_up.page

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.talroren.doctor.presentation.profile.edit.EditProfileFragment
import com.raldavo.core.CoreFragment

/**
 * Type 0 requires an AcquaintanceFragment and any other value an EditProfileFragment; a mismatch
 * throws ClassCastException on the first editor action.
 */
class FragmentEditorActionListener(private val fragment: CoreFragment, private val type: Int) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (type) {
            0 -> {
                (fragment as AcquaintanceFragment).apply {
                    // Saves on the keyboard Done action or a hardware Enter key; event can be
                    // null.
                    if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                        save()
                    }
                }
            }
            else -> {
                (fragment as EditProfileFragment).apply {
                    if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                        saveProfile()
                    }
                }
            }
        }
        // Returning false leaves the action unconsumed, so the default editor handling still runs.
        return false
    }
}
