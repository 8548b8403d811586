package com.talroren.doctor.presentation.home.add_patient.complete

import android.view.View
import androidx.navigation.fragment.NavHostFragment

class PatientAddedClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {

    // type 0: navigate up from PatientAddedFragment (the header cell's add action is the patient list's own)
    override fun onClick(view: View) {
        // The target is cast per type, so a mismatched target throws ClassCastException only when
        // clicked.
        when(type) {
            0 -> with(target as PatientAddedFragment) {
                // Returns to the previous destination in the back stack.
                NavHostFragment.findNavController(this).navigateUp()
            }
        }
    }
}
