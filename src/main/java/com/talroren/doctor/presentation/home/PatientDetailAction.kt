/*
 * Navigation directions carrying only the patient id, put under the key userId in a new Bundle
 * each time arguments is read.
 */
package com.talroren.doctor.presentation.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talroren.doctor.R

/**
 * Home -> patient detail for the patient [userId].
 */
class PatientDetailAction(val userId: Long) : NavDirections {
    override val actionId: Int = R.id.action_homeHolderFragment_to_patientDetailFragment

    override val arguments: Bundle
        get() = Bundle().apply { putLong("userId", userId) }
}
