/*
 * Holds the two arguments of the add-patient holder screen and rebuilds them from a Bundle.
 * fromBundle reads createNewPatient and patientId, falling back to the constructor defaults, true
 * and 0L, when a key is absent. The view model's getExtras Bundle is filled under these same keys.
 */
package com.talroren.doctor.presentation.home.add_patient

import android.os.Bundle
import androidx.navigation.NavArgs

class AddPatientHolderFragmentArgs(
    val createNewPatient: Boolean = true,
    val patientId: Long = 0L
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddPatientHolderFragmentArgs) return false

        if (createNewPatient != other.createNewPatient) return false
        if (patientId != other.patientId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (createNewPatient) 1 else 0
        result = 31 * result + patientId.hashCode()
        return result
    }

    override fun toString(): String {
        return "AddPatientHolderFragmentArgs(createNewPatient=$createNewPatient, patientId=$patientId)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddPatientHolderFragmentArgs {
            // The class loader is set on the Bundle before anything is read from it.
            bundle.classLoader = AddPatientHolderFragmentArgs::class.java.classLoader
            val __createNewPatient : Boolean
            val __patientId: Long
            // Each key is checked separately, so an empty Bundle yields createNewPatient true and
            // patientId 0.
            if (bundle.containsKey("createNewPatient")) {
                __createNewPatient = bundle.getBoolean("createNewPatient")
            } else {
                __createNewPatient = true
            }
            if (bundle.containsKey("patientId")) {
                __patientId = bundle.getLong("patientId")
            } else {
                __patientId = 0L
            }
            return AddPatientHolderFragmentArgs(__createNewPatient, __patientId)
        }
    }
}
