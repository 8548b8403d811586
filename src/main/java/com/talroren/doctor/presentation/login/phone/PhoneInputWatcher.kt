/*
 * Enables the send button after each edit of the phone field and clears any phone error being
 * shown.
 */
package com.talroren.doctor.presentation.login.phone

import android.text.Editable
import android.text.TextWatcher
import contract.OperationResult

class PhoneInputWatcher(val fragment : PhoneLoginFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val binding = fragment.binding
        val model = fragment.viewModel
        // Uses the field's text, not s. The button turns on only for non-empty, valid text once a
        // country is set, and the country stays null until the default country has loaded.
        val text = binding.inputField.text
        binding.progressButton.isEnabled = text.isNullOrEmpty().not()
                && model.validatePhone(text) !is OperationResult.OperationError
                && model.selectedCountry != null

        fragment.viewModel.clearPhoneError()
    }
}
