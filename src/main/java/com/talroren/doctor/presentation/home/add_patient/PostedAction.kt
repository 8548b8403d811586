package com.talroren.doctor.presentation.home.add_patient

import android.graphics.Color
import action.ActionHost
import action.RetryAction

// Posted task whose work is picked by kind: 0 for the add-patient screen, else a retry (ProgressButton posts its own).
class PostedAction(private val target: Any, private val kind: Int) : Runnable {

    /**
     * The target must match its kind. Any other pairing throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> (target as AddPatientHolderFragment).binding.container
                .setBackgroundColor(Color.parseColor("#F0F0F0"))
            else -> {
                // Every kind other than 0 lands here.
                val holder = target as ActionHost
                holder.dispatcher.dispatch(RetryAction(holder))
            }
        }
    }
}
