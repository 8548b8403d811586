package com.talroren.doctor.presentation.chooser

import logging.Logger

internal class OtherValueChangedListener(private val viewModel: ChooseListViewModel) : (String) -> Unit {
    override fun invoke(text: String) {
        // Writes the text into the option in place. isDoneEnabled is true whenever the text is
        // non-empty, which enables Done. The state is re-posted only to clear a shown input error.
        viewModel.viewState.value?.let { state ->
            state.otherItem.run {
                value = text
                viewModel.isDoneEnabled.value = text.isNotEmpty()
                if (isShowErrorInputField) {
                    isShowErrorInputField = false
                    viewModel.viewState.value = state
                } else Logger.instance.log("Not need update error state")
            }
        }
    }
}
