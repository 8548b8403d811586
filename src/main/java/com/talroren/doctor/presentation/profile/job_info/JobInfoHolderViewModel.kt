package com.talroren.doctor.presentation.profile.job_info

import android.os.Bundle
import androidx.compose.ui.graphics.colorspace.t
import com.talroren.doctor.presentation.login.sign_up.SignUpHolderActions
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.JobPlace
import com.raldavo.core.CoreViewModel
import event.wrap
import app.message.NavEvent

/**
 * Actions invoked by the pages. Each one emits a navigation event on secondaryEvents for the
 * fragment to handle.
 */
class JobInfoHolderViewModel : CoreViewModel<JobInfoHolderViewState>(),
    SignUpHolderActions {

    /**
     * Sent as the current value when the specialization list opens. It stays empty until something
     * assigns it.
     */
    var specialization = ""

    init {
        viewState.k(JobInfoHolderViewState())
    }

    override fun getExtras(): Bundle {
        return t()
    }

    /**
     * Step changes need no handling on this screen.
     */
    override fun onStepChanged(step: Int) {
        // nothing
    }

    override fun openSpecializationList() {
        secondaryEvents.l(
            JobInfoToChooseListAction(
                true,
                ChooseDataType.SPECIALIZATION,
                null,
                false,
                true,
                specialization
            ).wrap()
        )
    }

    override fun selectJobPlace(place: JobPlace) {
        secondaryEvents.l(NavEvent.Navigate(JobInfoToWorkPlaceAction(place)))
    }

    /**
     * The country list starts with no preset value and only allows an empty choice when canBeEmpty
     * is true.
     */
    override fun openCountryList(canBeEmpty: Boolean) {
        secondaryEvents.l(
            JobInfoToChooseListAction(
                false,
                ChooseDataType.COUNTRY,
                null,
                true,
                canBeEmpty,
                ""
            ).wrap()
        )
    }

    override fun openWorkPlace() {
        secondaryEvents.l(JobInfoToWorkPlaceAction(null).wrap())
    }
}
