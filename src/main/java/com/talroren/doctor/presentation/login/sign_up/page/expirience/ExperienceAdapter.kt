/*
 * Shows the experience list by picking a cell for each item's class: JobPlace items get
 * JobPlaceCell and AddJobHolderModel gets AddJobPositionCell. Taps on those cells go to two
 * callbacks that the owner can replace at any time. DiffCallback compares an old and a new item
 * list so DiffUtil can find the changed rows.
 */
package com.talroren.doctor.presentation.login.sign_up.page.expirience

import adapter.BaseCell
import adapter.CellAdapter
import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import com.talroren.doctor.presentation.login.sign_up.page.expirience.cell.AddJobPositionCell
import com.talroren.doctor.presentation.login.sign_up.page.expirience.cell.JobPlaceCell
import com.talroren.networking.domain.model.JobPlace

/**
 * The experience page's list: the work places, then the add row.
 */
class ExperienceAdapter(context: Context) : CellAdapter<Any>(context) {

    var onJobPlaceClick: (JobPlace) -> Unit = {}

    var onAddClick: () -> Unit = {}

    init {
        // The listener reads onJobPlaceClick only when a tap happens, so a lambda assigned after
        // construction still takes effect.
        register(JobPlace::class.java, JobPlaceCell::class.java, BaseCell.Listener<JobPlace> { onJobPlaceClick(it) })
        register(AddJobHolderModel::class.java, AddJobPositionCell::class.java, BaseCell.Listener<AddJobHolderModel> { onAddClick() })
    }

    /** Places are the same item when their ids match; there is one add row. */
    class DiffCallback(private val old: List<Any>, private val new: List<Any>) : DiffUtil.Callback() {
        override fun getOldListSize() = old.size

        override fun getNewListSize() = new.size

        override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            val o = old[oldPosition]
            val n = new[newPosition]
            // Items that are not places match by class alone. For example, an add row in both
            // lists is the same item, while a JobPlace beside an add row never is.
            return if (o is JobPlace && n is JobPlace) o.id == n.id else o.javaClass == n.javaClass
        }

        override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] == new[newPosition]
    }
}
