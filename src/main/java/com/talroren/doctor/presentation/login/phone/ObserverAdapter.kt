package com.talroren.doctor.presentation.login.phone

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import binding.ChangeAvatarBinding
import binding.LoginFormBinding
import com.talroren.doctor.R
import com.talroren.doctor.presentation.login.sign_up.page.avatar.ChangeAvatarFragment
import com.talroren.doctor.presentation.profile.job_info.JobInfoHolderViewModel
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.emojiFlag
import app.itemselect.ChooseItemData
import status.ChangeAvatarEvent

// One observer shared by several screens; [type] selects which screen [target] belongs to.
class ObserverAdapter(val type: Int, val target: Any) :
    Observer<Any?> {

    /**
     * type picks the casts. 0 means a PhoneLoginFragment with PhoneLoginViewState, and 1 means a
     * ChangeAvatarFragment with ChangeAvatarEvent. Anything else means a JobInfoHolderViewModel
     * with ChooseItemData. A mismatched pair throws ClassCastException.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val fragment = target as PhoneLoginFragment
                val state = value as PhoneLoginViewState?
                if (state != null) {
                    val binding = fragment.binding as LoginFormBinding
                    // With no country, the code shows a bare "+".
                    binding.tvPhoneCode.text = String.format("+%s", state.country?.phoneCode ?: "")
                    binding.tvCountryFlag.text = state.country?.countryCode?.emojiFlag()
                    // The single isShowPhoneError flag drives the message, divider, selection and
                    // background together.
                    binding.tvPhoneError.visibility =
                        if (!state.isShowPhoneError) View.GONE else View.VISIBLE
                    binding.inputPhoneNumber.dividerDrawable = if (state.isShowPhoneError) {
                        ContextCompat.getDrawable(fragment.requireContext(), R.drawable.divider_decimal_block_error)
                    } else {
                        ContextCompat.getDrawable(fragment.requireContext(), R.drawable.divider_decimal_block)
                    }
                    binding.inputField.isSelected = state.isShowPhoneError
                    binding.inputPhoneNumber.setBackgroundResource(
                        if (state.isShowPhoneError) R.drawable.background_input_field_error
                        else R.drawable.background_input_field
                    )
                }
            }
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
