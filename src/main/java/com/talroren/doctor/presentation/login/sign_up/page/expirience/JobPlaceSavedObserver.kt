/*
 * Applies a place saved in the job editor: it switches the fragment to edit mode, merges the place
 * into the state, then refreshes the fragment.
 */
package com.talroren.doctor.presentation.login.sign_up.page.expirience

import androidx.lifecycle.Observer
import com.talroren.networking.domain.model.JobPlace

class JobPlaceSavedObserver(
    private val fragment: ExperienceInfoFragment,
    private val viewModel: ExperienceInfoViewModel
) : Observer<JobPlace> {
    override fun onChanged(data: JobPlace) {
        fragment.isEditMode = true
        viewModel.update(SaveJobPlaceReducer(data))
        fragment.updateState()
    }
}
