/*
 * Carries the sheet's single navigation argument, the load percent it opens with. fromBundle
 * rebuilds it from the argument bundle and throws when the key is absent.
 */
package com.talroren.doctor.presentation.patient.change_load

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChangePatientLoadBottomSheetArgs(
    val currentLoadPercent: Int
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangePatientLoadBottomSheetArgs {
            bundle.setClassLoader(ChangePatientLoadBottomSheetArgs::class.java.classLoader)
            if (!bundle.containsKey("currentLoadPercent")) {
                throw IllegalArgumentException("Required argument \"currentLoadPercent\" is missing and does not have an android:defaultValue")
            }
            // getInt is safe from a default here because the key was checked just above.
            return ChangePatientLoadBottomSheetArgs(bundle.getInt("currentLoadPercent"))
        }
    }
}
