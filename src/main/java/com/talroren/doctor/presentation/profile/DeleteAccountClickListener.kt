package com.talroren.doctor.presentation.profile

import android.content.DialogInterface
import androidx.navigation.ActionOnlyNavDirections
import com.talroren.doctor.R
import com.talroren.networking.domain.api.util.ApiError
import app.message.Message
import app.message.NavEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.m0_2

class DeleteAccountClickListener(
    private val fragment: ProfileFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, p1: Int) {
        val vm = fragment.viewModel
        val message = Message.ProgressMessage(
            message = R.string.message_deleting_account
        )
        // The progress message is posted before the request starts.
        vm.primaryEvents.value = message
        vm.launch(m0_2.c) {
            val result = vm.accountUseCase.deleteAccount()
            if (result.isSuccess) {
                vm.primaryEvents.value = Message.SuccessMessage(
                    message = R.string.label_success
                )
                // Half a second lets the success message show before moving to the intro screen.
                delay(500)
                vm.secondaryEvents.value = NavEvent.DirectionEvent(
                    ActionOnlyNavDirections(R.id.action_homeHolderFragment_to_introFragment)
                )
            } else {
                val error = result.asError()
                // Empty error text gets the generic error. Text containing "detail" is parsed as
                // ApiError JSON and its detail shown, and any other text is shown as is.
                if (error.text.isEmpty()) {
                    vm.primaryEvents.showError(R.string.error_something_wrong)
                } else {
                    if (error.text.contains("detail")) {
                        val detail = vm.gson.fromJson(error.text, ApiError::class.java)?.detail
                        if (detail != null) {
                            vm.primaryEvents.showError(text = detail)
                        } else {
                            vm.primaryEvents.showError(R.string.error_something_wrong)
                        }
                    } else {
                        vm.primaryEvents.value = Message.ErrorMessage(text = error.text)
                    }
                }
            }
            // Runs after both success and failure.
            message.onComplete?.invoke()
        }
        // The dialog closes at once while the request keeps running in the view model.
        di?.dismiss()
    }
}
