/*
 * Routes a picked list item into the experience state: the item's type decides whether the view
 * model applies the specialization or the job position reducer.
 */
package com.talroren.doctor.presentation.login.sign_up.page.expirience

import androidx.lifecycle.Observer
import app.itemselect.ChooseItemData
import com.talroren.networking.domain.model.ChooseDataType

class ChooseDataObserver(
   private val viewModel: ExperienceInfoViewModel
) : Observer<ChooseItemData?> {
    
    override fun onChanged(data: ChooseItemData?) {
        // Null data changes nothing, and so does any other type.
        data ?: return

        if (data.type == ChooseDataType.SPECIALIZATION) {
            viewModel.update(SpecializationReducer(data.item))
        }
        if (data.type == ChooseDataType.JOB_POSITION) {
            viewModel.update(JobPositionReducer(data.item))
        }
    }
}
