package com.talroren.doctor.presentation.login.phone.input

import android.view.KeyEvent
import android.view.View

/**
 * False leaves the event unconsumed, so default key handling still runs.
 */
class EnterOtpKeyListenerC(private val fragment: EnterOtpFragment) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        fragment.handleKeyEvent(keyCode, event)
        return false
    }
}
