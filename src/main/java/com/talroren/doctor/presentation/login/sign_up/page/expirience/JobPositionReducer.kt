/*
 * Reducer for update() that stores the chosen job position on the state object itself.
 */
package com.talroren.doctor.presentation.login.sign_up.page.expirience

import com.talroren.networking.domain.model.ItemSelection

class JobPositionReducer(private val item: ItemSelection) : (ExperienceInfoState) -> Unit {
    override fun invoke(state: ExperienceInfoState) {
        state.jobPosition = item
    }
}
