/*
 * Passes each swipe-to-refresh gesture on to the fragment's onRefreshStarted.
 */
package com.talroren.doctor.presentation.chooser

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class ChooseListRefreshListener(val fragment: ChooseListFragment
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.onRefreshStarted()
    }
}
