/*
 * Toggles the fragment's progress button from LoadingEvent updates: progress shows only for
 * Loading and is cleared for every other event.
 */
package com.talroren.doctor.presentation.patient.create_program

import androidx.lifecycle.Observer
import avatar.LoadingEvent

class CreateProgramStateObserver(
    private val fragment: CreateProgramFragment
) : Observer<LoadingEvent> {
    override fun onChanged(it: LoadingEvent) {
        fragment.binding.progressButton.setProgress(
            when (it) {
                is LoadingEvent.Loading -> true
                else -> false
            }
        )
    }
}
