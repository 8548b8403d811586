package com.talroren.doctor.presentation.profile.work_place

import com.talroren.networking.domain.model.ItemSelection
import com.talroren.networking.domain.model.JobPlace
import com.raldavo.core.CoreViewModel

class WorkPlaceViewModel : CoreViewModel<JobPlaceViewState>() {

    init {
        // postValue applies later on the main thread, so viewState.value stays null until then.
        viewState.postValue(JobPlaceViewState())
    }

    // A new location invalidates the previously chosen institution
    fun enterLocation(item: ItemSelection) {
        viewState.update {
            jobPlace.location = item
            jobPlace.place = null
        }
    }

    fun enterInstitution(item: ItemSelection) {
        // Keeps the current location; only the institution is replaced.
        viewState.update {
            jobPlace.place = item
        }
    }

}

data class JobPlaceViewState(var jobPlace: JobPlace = JobPlace())
