/*
 * Reducer for update() that sets the picked specialization on the state object itself, without
 * copying it.
 */
package com.talroren.doctor.presentation.login.sign_up.page.expirience

import com.talroren.networking.domain.model.ItemSelection

class SpecializationReducer(private val item: ItemSelection) : (ExperienceInfoState) -> Unit {

    override fun invoke(state: ExperienceInfoState) {
        state.specialization = item
    }
}
