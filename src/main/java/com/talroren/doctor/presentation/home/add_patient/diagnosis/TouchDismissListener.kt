/*
 * Hides the keyboard on any touch of the attached view, returning false so the view still handles
 * the touch.
 */
package com.talroren.doctor.presentation.home.add_patient.diagnosis

import extensions.hideKeyboard
import android.view.MotionEvent
import android.view.View

class TouchDismissListener(private val fragment: PatientDiagnosisFragment) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        fragment.hideKeyboard()
        return false
    }
}
