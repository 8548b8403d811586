package com.talroren.doctor.presentation.home.add_patient

import android.graphics.Color

// Posted task whose work is picked by kind: 0 for the add-patient screen (ProgressButton posts its own retry).
class PostedAction(private val target: Any, private val kind: Int) : Runnable {

    /**
     * The target must match its kind. Any other pairing throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> (target as AddPatientHolderFragment).binding.container
                .setBackgroundColor(Color.parseColor("#F0F0F0"))
        }
    }
}
