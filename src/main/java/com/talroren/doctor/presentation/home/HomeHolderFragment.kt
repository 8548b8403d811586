/*
 * Tab clicks only ask the view model to select a tab. The view model's state then drives showTab,
 * which marks the matching tab and swaps the child fragment, so the shown screen follows the state
 * rather than the click. A separate boolean LiveData sets or clears the notifications badge. Child
 * fragments are tagged with the tab's enum name, which is how a screen that is already present is
 * recognised.
 */
package com.talroren.doctor.presentation.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.binding.HomeTabsBinding
import com.talroren.doctor.R
import com.talroren.doctor.presentation.MainViewModel
import com.talroren.doctor.presentation.core.BaseFragment
import com.talroren.doctor.presentation.home.helper.HomeTab
import com.talroren.doctor.presentation.home.patient.PatientListFragment
import com.talroren.doctor.presentation.home.util.HomeTabView
import com.talroren.doctor.presentation.notifications.NotificationsFragment
import com.talroren.doctor.presentation.profile.ProfileFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The signed-in doctor's home: the chosen tab's screen in fragmentContainer above the bottom tabs
 * (patients, notifications, profile); the notifications tab shows the unread badge.
 */
class HomeHolderFragment : BaseFragment<HomeTabsBinding, HomeHolderViewModel>(R.layout.fragment_home_holder) {

    override val viewModel by viewModel<HomeHolderViewModel>()

    /**
     * Scoped to the activity, so it is the same MainViewModel instance the activity's other
     * fragments get.
     */
    override val sharedViewModel by sharedViewModel<MainViewModel>()

    override val screenName: String
        get() = "Home"

    override fun inflateBinding(view: View): HomeTabsBinding = HomeTabsBinding.bind(view)

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        binding.homeTab.setOnClickListener { viewModel.selectTab(HomeTab.PATIENTS) }
        binding.messageTab.setOnClickListener { viewModel.selectTab(HomeTab.NOTIFICATIONS) }
        binding.profileTab.setOnClickListener { viewModel.selectTab(HomeTab.PROFILE) }
    }

    override fun bindViewModel(viewModel: HomeHolderViewModel) {
        // Runs on every emission, including the current state that LiveData replays when the view
        // is recreated.
        viewModel.viewState.observe(viewLifecycleOwner) { showTab(it.tab) }
        viewModel.notificationsBadge.observe(viewLifecycleOwner) {
            // A null badge removes it; true attaches a new Badge.
            binding.messageTab.badge = if (it) HomeTabView.Badge() else null
        }
    }

    /**
     * Marks [tab] selected and puts its screen into fragmentContainer, unless it is already there.
     */
    private fun showTab(tab: HomeTab) {
        binding.homeTab.isSelected = tab == HomeTab.PATIENTS
        binding.messageTab.isSelected = tab == HomeTab.NOTIFICATIONS
        binding.profileTab.isSelected = tab == HomeTab.PROFILE
        // This also covers a tab fragment the child manager already holds, such as one restored
        // after recreation, so that fragment is kept instead of being replaced by a new instance.
        if (childFragmentManager.findFragmentByTag(tab.name) != null) return
        val fragment = tabFragment(tab) ?: return
        // Replace removes the previous tab's fragment, so going back to Patients builds a fresh
        // PatientListFragment.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment, tab.name)
            .commit()
    }

    private fun tabFragment(tab: HomeTab): Fragment? = when (tab) {
        HomeTab.PATIENTS -> PatientListFragment()
        HomeTab.NOTIFICATIONS -> NotificationsFragment()
        HomeTab.PROFILE -> ProfileFragment()
    }
}
