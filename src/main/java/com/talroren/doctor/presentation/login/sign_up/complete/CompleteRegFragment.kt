/*
 * After a fixed 2.5-second delay, the completion screen marks the session as logged in if the
 * stored user passes shouldShowInfo, and logs an error if not. In both cases it then navigates to
 * the home holder. All state lives in the user preferences held by CompleteRegViewModel, and the
 * fragment observes nothing.
 */
package com.talroren.doctor.presentation.login.sign_up.complete

import android.os.Bundle
import android.view.View
import app.binding.CompleteRegBinding
import app.message.NavEvent
import com.talroren.doctor.R
import com.talroren.doctor.presentation.MainViewModel
import com.talroren.networking.data.state.LoggedState
import com.raldavo.core.CoreFragment
import logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.user.shouldShowInfo

class CompleteRegFragment : CoreFragment<CompleteRegBinding, CompleteRegViewModel>(
        R.layout.fragment_complete_reg) {
    override val viewModel: CompleteRegViewModel by viewModel()
    override val sharedViewModel: MainViewModel by sharedViewModel()

    override fun inflateBinding(view: View) = CompleteRegBinding.bind(view)

    override fun bindViewModel(viewModel: CompleteRegViewModel) {
        // Nothing to observe on this screen
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // The runnable is posted on the root view with a 2500 ms delay, so this screen stays
            // visible that long before any preference change or navigation.
            root.postDelayed({
                // Only a completed profile is marked as logged in
                if (viewModel.prefs.getUser() != null && viewModel.prefs.getUser().shouldShowInfo()) {
                    viewModel.prefs.setLoggedState(LoggedState.LOGGED)
                } else {
                    AppLogger.e("User is not completed or is null ${viewModel.prefs.getUser()}")
                }
                viewModel.secondaryEvents.value = NavEvent.DirectionEvent(
                        CompleteRegFragmentDirections.actionCompleteRegFragmentToHomeHolderFragment())
            }, 2500)
        }
    }
}
