/*
 * Prepares the contact strategy's country, copies its country and national number into the view
 * state, and then passes each value the strategy's state emits to tertiaryEvents.
 */
package com.talroren.doctor.presentation.profile.edit

import androidx.lifecycle.viewModelScope
import com.raldavo.core.update
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun EditProfileViewModel.setupStrategy() {
    viewModelScope.launch {

        contactStrategy.setupCountry()

        viewState.update {
            SetupStrategyReducer(this@setupStrategy).invoke(this)
        }

        // Forward the strategy's loading events to the view
        contactStrategy.state.collectLatest {
            tertiaryEvents.value = it
        }

    }
}

class SetupStrategyReducer(
    private val model: EditProfileViewModel
) : (EditProfileViewState) -> Unit {
    override fun invoke(state: EditProfileViewState) {
        val strategy = model.contactStrategy
        state.phoneCountry = strategy.country
        state.phoneNumber = strategy.nationalNumber ?: ""
    }
}
