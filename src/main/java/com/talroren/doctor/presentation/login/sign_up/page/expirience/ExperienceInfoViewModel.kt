/*
 * Holds the experience page state and moves it between the stored user and the server. load()
 * fills the mutable state from the current user and reposts it. Pickers and the job editor change
 * the state through update() with reducers. saveData() sends only what differs from the cached
 * prefs user, refetches the user, then posts Finished and Finish. getNextButtonState() compares
 * what is on screen against that same cached user.
 */
package com.talroren.doctor.presentation.login.sign_up.page.expirience

import androidx.lifecycle.viewModelScope
import app.security.toItemSelection
import avatar.LoadingEvent
import com.raldavo.core.update
import com.talroren.doctor.presentation.login.sign_up.NextButtonState
import com.talroren.doctor.presentation.login.sign_up.view.BasePageHolderViewModel
import com.talroren.networking.domain.model.JobLocation
import com.talroren.networking.domain.model.JobPlace
import com.talroren.networking.domain.usecase.UserUseCase
import event.ScreenEvent
import kotlinx.coroutines.launch
import logging.Logger
import preferences.UserPreferences
import preferences.user
import preferences.userId

class ExperienceInfoViewModel(
    val userUseCase: UserUseCase,
    val lang: String,
    val prefs: UserPreferences
) : BasePageHolderViewModel<ExperienceInfoState>() {

    init {
        // An empty state is set at once, so the value is non-null before load() finishes.
        viewState.value = ExperienceInfoState()
    }

    fun load() = viewModelScope.launch {
        // Nothing happens when there is no current user.
        userUseCase.getCurrentUser()?.let { user ->
            viewState.value?.run {
                specialization = user.specialization?.toItemSelection()
                jobPosition = user.position?.toItemSelection()
                // When jobs are missing they become an empty list, which leaves jobPlaces empty
                // and isVisible false.
                val jobLocations: List<JobLocation> = user.jobs ?: listOf()
                jobPlaces = jobLocations.map { JobPlace(it) }
                // With jobs, the add row offers to add more.
                addJobHolderModel.isVisible = jobPlaces.isNotEmpty()
                viewState.postValue(this)
            }
        }
    }

    fun saveData(state: ExperienceInfoState) = viewModelScope.launch {
        state.jobPosition?.let {
            // The elvis operator binds before !=, so a missing stored position compares as an
            // empty string. A request goes out only when the title differs.
            if (it.title != prefs.user?.position ?: "") {
                userUseCase.apiService.updateDoctor(
                    prefs.userId,
                    mapOf(
                        "user_id" to prefs.userId.toString(),
                        "position" to it.title
                    )
                )
            }
        }
        state.specialization?.let {
            if (it.title != prefs.user?.specialization ?: "") {
                userUseCase.apiService.updateDoctor(
                    prefs.userId,
                    mapOf(
                        "user_id" to prefs.userId.toString(),
                        "specialization" to it.title
                    )
                )
            }
        }

        // A place whose id matches a stored job is updated only if its city or institute title
        // changed. A place with an unmatched id is added as a new job.
        state.jobPlaces.forEach { jobPlace ->
            val userJob = prefs.user?.jobs?.firstOrNull { it.id == jobPlace.id }
            if (userJob != null) {
                if (userJob.city == jobPlace.location?.title && userJob.institute == jobPlace.place?.title) {
                    Logger.log("This job place not changed")
                } else {
                    userUseCase.updateJob(userJob.id, JobLocation(jobPlace, lang))
                }
            } else {
                userUseCase.addJobToUser(jobPlace)
            }
        }

        // The stored user takes the saved values, then Finished is posted before Finish closes the
        // screen.
        userUseCase.fetchUserWithDoctorInfo()
        tertiaryEvents.postValue(LoadingEvent.Finished)
        events.postValue(ScreenEvent.Finish)
    }

    /** Applies a reducer to the state and publishes it. */
    fun update(reducer: (ExperienceInfoState) -> Unit) = viewState.update { reducer(this) }

    /**
     * With a specialization and places shown, Next is enabled once something differs from the
     * stored user (a place added or edited on this page counts as a change).
     */
    fun getNextButtonState(specialization: CharSequence, jobPlaces: List<JobPlace>, isEditMode: Boolean): NextButtonState {
        val user = prefs.user
        // Edit mode alone enables Next. Otherwise any difference counts: with 2 stored jobs and 3
        // places on screen, the sizes differ. With no stored user, null never equals the
        // specialization text, so Next is enabled. Edits that keep the count and both titles leave
        // Next disabled.
        val changed = isEditMode || specialization.toString() != user?.specialization ||
            viewState.value?.jobPosition?.title != user?.position || jobPlaces.size != user?.jobs?.size
        return if (changed) NextButtonState.Enabled else NextButtonState.Disabled
    }
}
