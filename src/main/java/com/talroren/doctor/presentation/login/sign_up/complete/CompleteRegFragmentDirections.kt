/*
 * Builds the navigation action that leads from the registration-complete screen to the home holder
 * screen.
 */
package com.talroren.doctor.presentation.login.sign_up.complete

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talroren.doctor.R

/**
 * Navigation actions leaving the registration-complete screen.
 */
class CompleteRegFragmentDirections private constructor() {
    companion object {
        /**
         * The action carries no arguments, so its id alone picks the destination.
         */
        fun actionCompleteRegFragmentToHomeHolderFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_completeRegFragment_to_homeHolderFragment)
    }
}
