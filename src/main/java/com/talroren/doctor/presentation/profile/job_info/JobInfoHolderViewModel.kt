/*
 * Acts on requests from the job-info pages by putting navigation events on secondaryEvents:
 * choose-list screens for specialization, country and position, or a work-place screen. It also
 * keeps the last chosen specialization and passes it along when the specialization list is opened
 * again.
 */
package com.talroren.doctor.presentation.profile.job_info

import android.os.Bundle
import androidx.core.os.bundleOf
import app.itemselect.ChooseItemData
import com.talroren.doctor.presentation.login.sign_up.SignUpHolderActions
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.JobPlace
import com.raldavo.core.CoreViewModel
import app.message.NavEvent

class JobInfoHolderViewModel : CoreViewModel<JobInfoHolderViewState>(),
    SignUpHolderActions {

    /**
     * Replaced by observeChooseData whenever a specialization is chosen, and sent as the last
     * argument when the specialization list is opened.
     */
    var specialization = ""

    init {
        // Sets an initial state so the fragment's observer gets a non-null value.
        viewState.value = JobInfoHolderViewState()
    }

    /**
     * Pages get an empty Bundle, so they receive no extra arguments from this holder.
     */
    override fun getExtras(): Bundle {
        return bundleOf()
    }

    override fun onStepChanged(step: Int) {
        // nothing
    }

    override fun openSpecializationList() {
        // Unlike the other lists, this one passes the remembered specialization rather than an
        // empty value.
        secondaryEvents.value = NavEvent.DirectionEvent(
            JobInfoToChooseListAction(
                true,
                ChooseDataType.SPECIALIZATION,
                null,
                false,
                true,
                specialization
            )
        )
    }

    override fun selectJobPlace(place: JobPlace) {
        // Uses the same action as openWorkPlace, but with the given place instead of null.
        secondaryEvents.value = NavEvent.DirectionEvent(JobInfoToWorkPlaceAction(place))
    }

    /**
     * The country list starts with no preset value and has a search field; withCountryCode is only
     * forwarded.
     */
    override fun openCountryList(withCountryCode: Boolean) {
        secondaryEvents.value = NavEvent.DirectionEvent(
            JobInfoToChooseListAction(
                false,
                ChooseDataType.COUNTRY,
                null,
                true,
                withCountryCode,
                ""
            )
        )
    }

    override fun openPositionList() {
        secondaryEvents.value = NavEvent.DirectionEvent(
            JobInfoToChooseListAction(true, ChooseDataType.JOB_POSITION, null, false, true, "")
        )
    }

    override fun openWorkPlace() {
        secondaryEvents.value = NavEvent.DirectionEvent(JobInfoToWorkPlaceAction(null))
    }

    /** A specialization chosen in the list is remembered as the current one. */
    fun observeChooseData(data: ChooseItemData?) {
        // Null data yields a null type, which fails the check. A match smart-casts data, so item
        // can be read, and other list types are ignored.
        if (data?.type == ChooseDataType.SPECIALIZATION) {
            specialization = data.item.title
        }
    }
}
