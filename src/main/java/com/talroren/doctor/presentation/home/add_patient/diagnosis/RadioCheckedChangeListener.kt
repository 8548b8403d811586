/*
 * Asks the fragment to refresh its state whenever the checked radio button changes, whichever id
 * was chosen.
 */
package com.talroren.doctor.presentation.home.add_patient.diagnosis

import android.widget.RadioGroup

class RadioCheckedChangeListener(private val fragment: PatientDiagnosisFragment) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        fragment.updateState()
    }
}
