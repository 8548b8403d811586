package com.talroren.doctor.presentation.profile

import android.content.DialogInterface
import androidx.navigation.ActionOnlyNavDirections
import com.talroren.doctor.R
import app.message.NavEvent
import kotlinx.coroutines.launch

class SignOutClickListener (
    private val fragment: ProfileFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, p1: Int) {
        val vm = fragment.viewModel
        // Navigation to the intro screen waits for logOut to return, and no result is checked. The
        // dialog closes at once.
        vm.launch {
            vm.accountUseCase.logOut()
            vm.secondaryEvents.value = NavEvent.DirectionEvent(
                ActionOnlyNavDirections(R.id.action_homeHolderFragment_to_introFragment)
            )
        }
        di?.dismiss()
    }
}
