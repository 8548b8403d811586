package com.talroren.doctor.presentation.profile.work_place

import com.talroren.networking.domain.model.ItemSelection
import com.raldavo.core.CoreViewModel
import com.raldavo.core.update

class WorkPlaceViewModel : CoreViewModel<WorkPlaceViewState>() {

    init {
        // Set at once, so setupViews finds the state and can put a passed job place into it.
        viewState.value = WorkPlaceViewState()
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
