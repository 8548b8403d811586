/*
 * Displays one JobPlace in a list cell, with the place title as the main text and the location
 * title as the subtitle.
 */
package com.talroren.doctor.presentation.login.sign_up.page.expirience.cell

import android.annotation.SuppressLint
import android.view.View
import com.talroren.doctor.R
import com.talroren.networking.domain.model.JobPlace
import app.binding.CellJobPlaceProfileBinding
import adapter.BaseCell
import adapter.CellLayout

@SuppressLint("NonConstantResourceId")
@CellLayout(R.layout.cell_job_place_profile)
class JobPlaceCell(view: View) : BaseCell<JobPlace, BaseCell.Listener<JobPlace>>(view) {
    val binding = CellJobPlaceProfileBinding.bind(view)

    override fun onBind() {
        // If the location, the place or a title is missing, the view shows empty text instead of
        // null.
        binding.subtitleText.text = item.location?.title.orEmpty()
        binding.titleText.text = item.place?.title.orEmpty()
    }
}
