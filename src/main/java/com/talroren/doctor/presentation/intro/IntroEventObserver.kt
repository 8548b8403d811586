package com.talroren.doctor.presentation.intro

import androidx.lifecycle.Observer
import com.talroren.doctor.presentation.login.sign_up.page.BasePageFragment
import com.talroren.doctor.presentation.patient.detail.PatientDetailFragment
import com.talroren.doctor.presentation.patient.detail.PatientDetailViewModel
import com.talroren.doctor.presentation.profile.edit.EditProfileViewModel
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.Country
import avatar.ChangeAvatarEvent
import app.itemselect.ChooseItemData

/**
 * Dispatches on kind, and target must be the type that branch casts to. A mismatch throws
 * ClassCastException on the first change. (The intro pages and the screens' messages are handled
 * in IntroFragment and com.raldavo.core.handleAppBarEvent.)
 */
class IntroEventObserver(val target: Any, val kind: Int): Observer<Any?> {
    
    override fun onChanged(t: Any?) {
        when (kind) {
            1 -> {
                val fragment = target as BasePageFragment
                val state = t as ChangeAvatarEvent?
                fragment.listenerReference?.get()?.onStateChanged(state!!)
            }
            2 -> PatientDetailFragment.changeWeightBearing(target as PatientDetailViewModel, t as Int?)
            3 -> {
                val viewModel = target as EditProfileViewModel
                val item = t as ChooseItemData<*>?
                if (item != null && item.selection?.data != null && item.type == ChooseDataType.COUNTRY) {
                    val country = item.selection?.data as Country
                    viewModel.onCountrySelected?.invoke(country)
                }
            }
        }
    }
}
