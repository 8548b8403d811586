/*
 * List cell that binds a profile menu action's icon and title, adding a trailing arrow to every
 * action except sign-out and delete-all.
 */
package com.talroren.doctor.presentation.profile.cell

import android.annotation.SuppressLint
import android.view.View
import com.talroren.doctor.R
import com.talroren.doctor.presentation.profile.model.ProfileAction
import adapter.BaseCell
import adapter.CellLayout
import androidx.appcompat.content.res.AppCompatResources
import app.binding.ImageTextItemBinding

@CellLayout(R.layout.cell_profile_action_item)
@SuppressLint("NonConstantResourceId")
class ProfileActionCell(
	view: View,
) : BaseCell<ProfileAction, Any>(view) {

	val binding: ImageTextItemBinding = ImageTextItemBinding.bind(view)

	override fun onBind() {
		binding.ivIcon.setImageResource(item.iconId)
		binding.tvName.setText(item.titleId)
		if (item.action != ProfileAction.Action.SIGN_OUT && item.action != ProfileAction.Action.DELETE_ALL) {
			// Intrinsic bounds let the arrow take its own size without a manual setBounds call.
			binding.tvName.setCompoundDrawablesWithIntrinsicBounds(
				null,
				null,
				AppCompatResources.getDrawable(binding.tvName.context, R.drawable.ic_arrow_open),
				null
			)
		} else {
			// Clearing matters because cells are recycled and may still carry the arrow from an
			// earlier item.
			binding.tvName.setCompoundDrawables(null, null, null, null)
		}
	}
}
