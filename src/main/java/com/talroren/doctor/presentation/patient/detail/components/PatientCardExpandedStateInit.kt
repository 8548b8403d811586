/*
 * Each invoke creates a new MutableState that starts at false, so it can serve as a remember
 * initializer.
 */
package com.talroren.doctor.presentation.patient.detail.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object PatientCardExpandedStateInit : Function0<MutableState<Boolean>> {

    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(
            value = false
        )
    }

}
