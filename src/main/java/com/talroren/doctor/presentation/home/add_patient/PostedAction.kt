package com.talroren.doctor.presentation.home.add_patient

import android.graphics.Color
import android.view.ViewGroup
import com.talroren.doctor.presentation.util.view.ProgressButton
import action.ActionHost
import action.RetryAction

// Posted task whose work is picked by kind: 0 for the add-patient screen, 1 for a progress button, else a retry.
class PostedAction(private val target: Any, private val kind: Int) : Runnable {

    /**
     * The target must match its kind. Any other pairing throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> (target as AddPatientHolderFragment).binding.container
                .setBackgroundColor(Color.parseColor("#F0F0F0"))
            1 -> {
                val view = (target as ProgressButton).progressView
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                // setMargins takes pixels. Assigning layoutParams again makes the view lay out
                // with them.
                params.setMargins(6, 0, 6, 12)
                view.layoutParams = params
            }
            else -> {
                // Every kind other than 0 or 1 lands here.
                val holder = target as ActionHost
                holder.dispatcher.dispatch(RetryAction(holder))
            }
        }
    }
}
