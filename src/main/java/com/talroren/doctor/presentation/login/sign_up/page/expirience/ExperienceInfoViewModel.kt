package com.talroren.doctor.presentation.login.sign_up.page.expirience

import avatar.ChangeAvatarEvent
import com.talroren.doctor.presentation.login.sign_up.view.BasePageHolderViewModel
import com.talroren.networking.domain.model.JobLocation
import com.talroren.networking.domain.model.JobPlace
import com.talroren.networking.domain.usecase.UserUseCase
import logging.Logger
import preferences.UserPreferences
import screen.ScreenEvent
import selection.toItemSelection

class ExperienceInfoViewModel(
    val userUseCase: UserUseCase,
    val lang: String,
    val prefs: UserPreferences
) : BasePageHolderViewModel<ExperienceInfoState>() {

    init {
        viewState.value = ExperienceInfoState()
    }

    /**
     * Leaves the state unchanged when there is no user.
     */
    override suspend fun load() {
        userUseCase.getUser()?.let { user ->
            viewState.value?.run {
                specialization = user.specialization?.toItemSelection()
                jobPosition = user.position?.toItemSelection()
                val jobLocations: List<JobLocation> = user.jobs ?: listOf()
                jobPlaces = jobLocations.map { JobPlace(it) }
                // The add-job row is hidden when the user has no jobs.
                addJobHolderModel.isVisible = jobPlaces.isNotEmpty()
                // Posts the same instance that was mutated above, so observers get the changed
                // fields.
                viewState.postValue(this)
            }
        }
    }

    /**
     * Sends only values that differ from the stored user. Every request goes out before the finish
     * events are posted.
     */
    override suspend fun saveData(state: ExperienceInfoState) {
        state.jobPosition?.let {
            // Elvis binds tighter than !=, so a missing stored position is compared as an empty
            // string.
            if (it.title != prefs.user?.position ?: "") {
                userUseCase.apiService.updateDoctor(
                    userUseCase.prefs.userId,
                    mapOf<String, Any>(
                        "user_id" to userUseCase.prefs.userId.toString(),
                        "position" to it.title
                    )
                )
            }
        }
        state.specialization?.let {
            if (it.title != prefs.user?.specialization ?: "") {
                userUseCase.apiService.updateDoctor(
                    userUseCase.prefs.userId,
                    mapOf<String, Any>(
                        "user_id" to userUseCase.prefs.userId.toString(),
                        "specialization" to it.title
                    )
                )
            }
        }

        // Places are matched to stored jobs by id. Unknown ids are added as new jobs; known ones
        // are updated only when the city or institute title changed.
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

        // The avatar Done event is posted before Finish closes the screen.
        tertiaryEvents.postValue(ChangeAvatarEvent.Done)
        events.postValue(ScreenEvent.Finish)
    }
}
