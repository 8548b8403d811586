/*
 * A swipe-to-refresh gesture reloads patients through the fragment's view model, the same load run
 * at startup.
 */
package com.talroren.doctor.presentation.home.patient

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class PatientRefreshListener(private val fragment: PatientListFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.load()
    }
}
