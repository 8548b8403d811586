/*
 * Hosts the notifications Compose screen in a fragment. Koin resolves the screen view model for
 * this fragment and the shared one from the activity as MainViewModel, and the notifications are
 * reloaded on every resume.
 */
package com.talroren.doctor.presentation.notifications

import androidx.compose.runtime.Composable
import androidx.viewbinding.ViewBinding
import com.talroren.doctor.compose.theme.CbmTheme
import com.talroren.doctor.presentation.MainViewModel
import com.talroren.doctor.presentation.core.BaseComposeFragment
import com.raldavo.core.CoreSharedViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationsFragment : BaseComposeFragment<ViewBinding, NotificationsViewModel>() {
    override val viewModel: NotificationsViewModel by viewModel()
    override val sharedViewModel: CoreSharedViewModel by sharedViewModel<MainViewModel>()

    override val screenName: String
        get() = "Notifications"

    override fun onResume() {
        super.onResume()

        // This runs after super.onResume each time the fragment comes back into view, so the list
        // is fetched again on every return.
        viewModel.loadNotifications()
    }

    @Composable
    override fun ComposableContent() {
        CbmTheme {
            NotificationsScreen(viewModel = viewModel)
        }
    }
}
