package com.talroren.doctor.presentation.profile.adapter

import android.content.Context
import adapter.BaseCell
import adapter.CellAdapter
import com.talroren.doctor.presentation.profile.cell.ProfileActionCell
import com.talroren.doctor.presentation.profile.model.ProfileAction

/**
 * The profile's action rows, each shown by a ProfileActionCell; a tapped row goes to onItemClick.
 */
class ProfileActionAdapter(context: Context) : CellAdapter<ProfileAction>(context) {

    var onItemClick: ((ProfileAction) -> Unit)? = null

    init {
        register(ProfileAction::class.java, ProfileActionCell::class.java, BaseCell.Listener<ProfileAction> { onItemClick?.invoke(it) })
    }
}
