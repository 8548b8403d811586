/*
 * Marks the intro pages as read: when the ViewPager selects its last page, the view model's state
 * gets isScrolledToEnd set and is stored back into viewState.
 */
package com.talroren.doctor.presentation.intro

import androidx.viewpager.widget.ViewPager

class IntroPageChangeListener(val fragment: IntroFragment): ViewPager.OnPageChangeListener {
    
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        val pos = position
        val adapter = fragment.adapter
        // The last index is count - 1, so with 5 pages only position 4 passes; a null state is
        // skipped.
        if (pos == adapter.count - 1) {
            val viewModel = fragment.viewModel
            val viewState = viewModel.viewState.value
            viewState?.apply {
                isScrolledToEnd = true
                viewModel.viewState.value = this
            }
        }

    }


}
