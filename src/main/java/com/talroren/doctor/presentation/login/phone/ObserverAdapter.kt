package com.talroren.doctor.presentation.login.phone

import androidx.lifecycle.Observer
import binding.ChangeAvatarBinding
import com.talroren.doctor.presentation.login.sign_up.page.avatar.ChangeAvatarFragment
import com.talroren.doctor.presentation.profile.job_info.JobInfoHolderViewModel
import com.talroren.networking.domain.model.ChooseDataType
import app.itemselect.ChooseItemData
import status.ChangeAvatarEvent

// One observer shared by several screens; [type] selects which screen [target] belongs to.
class ObserverAdapter(val type: Int, val target: Any) :
    Observer<Any?> {

    /**
     * type picks the casts. 1 means a ChangeAvatarFragment with ChangeAvatarEvent (PhoneLoginFragment
     * renders its own state). Anything else means a JobInfoHolderViewModel with ChooseItemData. A
     * mismatched pair throws ClassCastException.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            1 -> {
                val fragment = target as ChangeAvatarFragment
                // Only Loading disables the button. A null event or Finished enables it.
                val event = value as ChangeAvatarEvent?
                (fragment.binding as ChangeAvatarBinding).btnNext.isEnabled =
                    event != ChangeAvatarEvent.Loading
            }
            else -> {
                val viewModel = target as JobInfoHolderViewModel
                val data = value as ChooseItemData?
                if (data != null && data.dataType == ChooseDataType.SPECIALIZATION) {
                    viewModel.specialization = data.item.title
                }
            }
        }
    }
}
