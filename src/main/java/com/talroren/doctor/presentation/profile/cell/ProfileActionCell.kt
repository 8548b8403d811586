package com.talroren.doctor.presentation.profile.cell

import android.annotation.SuppressLint
import android.view.View
import com.talroren.doctor.R
import com.talroren.doctor.presentation.profile.model.ProfileAction
import k9.BaseCell
import k9.CellLayout
import app.binding.ImageTextItemBinding

@CellLayout(R.layout.cell_profile_action_item)
@SuppressLint("NonConstantResourceId")
class ProfileActionCell(
	view: View,
) : BaseCell<ProfileAction, Any>(view) {

	val binding: ImageTextItemBinding = ImageTextItemBinding.bind(view)

	override fun bind() {
		// item must be set before bind runs, or the !! throws.
		binding.ivIcon.setImageResource(item!!.iconId)
		binding.tvName.setText(item!!.titleId)
		// Sign-out and delete-all rows get no trailing arrow. Every other action shows the open
		// arrow at the end.
		if (item!!.action != ProfileAction.Action.SIGN_OUT && item!!.action != ProfileAction.Action.DELETE_ALL) {
			binding.tvName.setCompoundDrawablesWithIntrinsicBounds(
				null,
				null,
				f.a_2.b(binding.tvName.context, R.drawable.ic_arrow_open),
				null
			)
		} else {
			binding.tvName.setCompoundDrawables(null, null, null, null)
		}
	}
}
