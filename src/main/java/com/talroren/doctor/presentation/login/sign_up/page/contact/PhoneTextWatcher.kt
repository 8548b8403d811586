/*
 * Clears the phone error on each edit: afterTextChanged first calls the fragment's updateState,
 * then resets isShowErrorPhone in place and writes the state back only when the flag was set.
 */
package com.talroren.doctor.presentation.login.sign_up.page.contact

import android.text.Editable
import android.text.TextWatcher

class PhoneTextWatcher(private val fragment: ContactInfoFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        fragment.updateState()
        fragment.viewModel.viewState.value?.apply {
            if (isShowErrorPhone) {
                this.isShowErrorPhone = false
                fragment.viewModel.viewState.value = this
            }
        }
    }
}
