package com.talroren.doctor.presentation.login.sign_up.page.expirience

import com.talroren.networking.domain.model.ItemSelection
import com.talroren.networking.domain.model.JobPlace
import com.raldavo.core.ViewState

/**
 * Reducers and load() change these fields in place rather than copying the state. The add-job row
 * offers "add more" only while jobPlaces is non-empty.
 */
class ExperienceInfoState(
    var specialization: ItemSelection? = null,
    var jobPosition: ItemSelection? = null,
    var jobPlaces: List<JobPlace> = listOf(),
    val addJobHolderModel: AddJobHolderModel = AddJobHolderModel()
) : ViewState()
