package com.talroren.doctor.presentation.login.sign_up.page.expirience

import com.talroren.networking.domain.model.JobPlace

class SaveJobPlaceReducer(private val jobPlace: JobPlace) : (ExperienceInfoState) -> Unit {
    override fun invoke(state: ExperienceInfoState) {
        var listUpdated = false
        // An existing place with the same id is edited in place, so the list keeps its size and
        // object identity.
        state.jobPlaces.firstOrNull { it.id == jobPlace.id }?.run {
            location = jobPlace.location
            place = jobPlace.place
            listUpdated = true
        }

        // A new id is appended to a fresh list copy. After this the list is never empty, so the
        // add row offers to add more.
        if (!listUpdated) {
            val newList = ArrayList<JobPlace>()
            newList.addAll(state.jobPlaces)
            newList.add(jobPlace)
            state.jobPlaces = newList
        }
        state.addJobHolderModel.isVisible = state.jobPlaces.isNotEmpty()
    }
}
