/*
 * Navigation directions whose argument bundle is rebuilt from the two fields on every read.
 */
package com.talroren.doctor.presentation.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talroren.doctor.R

/**
 * Home -> add-patient wizard; the two values are AddPatientHolderFragmentArgs (createNewPatient, patientId).
 */
class AddPatientAction(val createNewPatient: Boolean = true, val patientId: Long = 0L) : NavDirections {
    override val actionId: Int = R.id.action_homeHolderFragment_to_addPatientHolderFragment

    /**
     * The keys must equal the destination's argument names; AddPatientAction() sends
     * createNewPatient=true and patientId=0.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putBoolean("createNewPatient", createNewPatient)
            putLong("patientId", patientId)
        }
}
