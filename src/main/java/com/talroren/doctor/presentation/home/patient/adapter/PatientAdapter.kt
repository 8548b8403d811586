/*
 * Shows User items through PatientCell and forwards the cell's three events to optional callbacks
 * that the owner sets after construction. Each listener method reads its property when the event
 * fires, so a callback assigned later still takes effect, and a null callback makes that event a
 * no-op. PatientDiffCallback compares two user lists by equality for DiffUtil.
 */
package com.talroren.doctor.presentation.home.patient.adapter

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import adapter.CellAdapter
import com.talroren.doctor.presentation.home.patient.cell.PatientCell
import com.talroren.networking.domain.model.User

class PatientAdapter constructor(context: Context) : CellAdapter<User>(context) {

    var onItemClick: ((data: User) -> Unit)? = null
    var onDeleteClick: ((data: User) -> Unit)? = null
    var onDeleteActionClick: ((position: Int) -> Unit)? = null

    init {
        register(
            User::class.java,
            PatientCell::class.java,
            object : PatientCell.PatientCellListener {
                override fun onCellClicked(item: User) {
                    onItemClick?.invoke(item)
                }

                override fun onDeleteIconClick(user: User) {
                    onDeleteClick?.invoke(user)
                }

                override fun onDeleteActionClick(position: Int) {
                    onDeleteActionClick?.invoke(position)
                }
            })
    }

    class PatientDiffCallback(
        val oldList: List<User>,
        val newList: List<User>
    ) :
        DiffUtil.Callback() {
        /**
         * Identity and contents use the same equals check, so an item that differs under equals is
         * treated as a removal plus an insertion rather than a change in place.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }
    }
}
