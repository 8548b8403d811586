/*
 * Binds one User row: name, program start and status go into the views, a delete icon appears only
 * for canceled statuses, and both delete controls report to PatientCellListener. It also sets the
 * name's top margin depending on whether the row is last in its adapter.
 */
package com.talroren.doctor.presentation.home.patient.cell

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import adapter.BaseCell as Cell
import adapter.CellLayout as Layout
import com.talroren.doctor.R
import com.talroren.networking.domain.model.User
import com.raldavo.core.util.listener.onClick
import app.binding.PatientStatusItemBinding as CellPatientBinding

@Layout(R.layout.cell_patient)
@SuppressLint("NonConstantResourceId")
class PatientCell(view: View) : Cell<User, PatientCell.PatientCellListener>(view) {

    private val binding: CellPatientBinding = CellPatientBinding.bind(view)

    override fun onBind() {
        binding.tvPatientName.text = item.lastName ?: item.phone
        binding.statusView.startAt = item.currentProgram?.programStartDate
        // A null status is shown as PAYMENT, and the visibility check below uses the same fallback
        // so the icon matches the displayed status.
        binding.statusView.status = item.status ?: User.Status.PAYMENT
        binding.ivDelete.visibility =
            if ((item.status ?: User.Status.PAYMENT).isCanceled()) View.VISIBLE else View.GONE
        binding.ivDelete.onClick {
            listener?.onDeleteIconClick(item)
        }
        binding.actionDelete.onClick {
            // The position is read at click time, not bind time, so it reflects later moves.
            listener?.onDeleteActionClick(bindingAdapterPosition)
        }

        // The last cell gets a larger top margin
        val lastPosition = (bindingAdapter?.itemCount ?: 0) - 1
        // Example: with 5 items lastPosition is 4, so only the row at position 4 gets 56dp and the
        // others 40dp.
        val marginOfBottom: Int = if (lastPosition == bindingAdapterPosition) {
            itemView.resources.getDimensionPixelSize(R.dimen.size_56dp)
        } else {
            itemView.resources.getDimensionPixelSize(R.dimen.size_40dp)
        }
        val layoutParams: ViewGroup.MarginLayoutParams =
            binding.tvPatientName.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(
            layoutParams.leftMargin,
            marginOfBottom,
            layoutParams.rightMargin,
            layoutParams.bottomMargin
        )
        binding.tvPatientName.requestLayout()
        binding.tvPatientName.layoutParams = layoutParams
    }

    interface PatientCellListener : Cell.Listener<User> {
        fun onDeleteIconClick(user: User)
        fun onDeleteActionClick(position: Int)
    }
}
