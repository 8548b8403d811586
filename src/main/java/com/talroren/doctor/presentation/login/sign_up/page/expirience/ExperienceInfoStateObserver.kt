/*
 * Renders each published experience state into the fragment. The adapter gets the job places plus
 * one trailing add-job row, the two titles go to their text fields, and then the fragment
 * refreshes its own state.
 */
package com.talroren.doctor.presentation.login.sign_up.page.expirience

import androidx.lifecycle.Observer

import androidx.recyclerview.widget.DiffUtil

class ExperienceInfoStateObserver(
    private val fragment: ExperienceInfoFragment
) : Observer<ExperienceInfoState?> {
    override fun onChanged(state: ExperienceInfoState?) {
        state ?: return
        val items = buildList<Any> {
            addAll(state.jobPlaces)
            add(state.addJobHolderModel)
        }
        fragment.adapter.run {
            // A size change is diffed so that inserts animate, and the last row, the add-job row,
            // is rebound because its look depends on the list. When the size is the same, every
            // row is rebound.
            if (items.size != this.items.size) {
                val diff = DiffUtil.calculateDiff(ExperienceAdapter.DiffCallback(this.items, items))
                this.items.clear()
                this.items.addAll(items)
                diff.dispatchUpdatesTo(this)
                notifyItemRangeChanged(itemCount - 1, 1)
            } else {
                this.items.clear()
                this.items.addAll(items)
                notifyDataSetChanged()
            }
        }
        fragment.binding.titleText.text = state.specialization?.title ?: ""
        fragment.binding.inputPosition.text = state.jobPosition?.title ?: ""

        // The container scrolls to the bottom after a 500 ms delay, only in edit mode and only
        // when there is at least one place.
        if (state.jobPlaces.isNotEmpty() && fragment.isEditMode) {
            fragment.binding.scrollContainer.postDelayed(ScrollToBottomRunnable(fragment), 500)
        }
        fragment.updateState()
    }
}
