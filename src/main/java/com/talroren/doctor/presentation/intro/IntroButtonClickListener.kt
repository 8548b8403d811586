/*
 * Navigates from the intro screen to phone login by posting a direction event to the fragment's
 * view model secondaryEvents. The clicked view is not used.
 */
package com.talroren.doctor.presentation.intro

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.talroren.doctor.R
import app.message.NavEvent

class IntroButtonClickListener(private val fragment: IntroFragment):View.OnClickListener{

    override fun onClick(v: View?) {
        fragment.viewModel.secondaryEvents.value =
            NavEvent.DirectionEvent(ActionOnlyNavDirections(R.id.action_introFragment_to_phoneLoginFragment))
    }

}
