/*
 * One link in an InputValidator chain that checks a phone number with libphonenumber against a
 * region taken from the selected country. Empty input or a parse failure yields an empty
 * PhoneNumber, which isValidNumber rejects. A valid number is handed to the next validator.
 */
package com.talroren.networking.domain.validate

import com.talroren.networking.domain.model.Country
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import phone.PhoneNumberHelper
import contract.OperationResult
import validation.InputValidator

class PhoneValidator(
    private val nextValidator: InputValidator? = null,
) : InputValidator(nextValidator) {

    private val phoneNumberUtil = PhoneNumberUtil.getInstance()

    /**
     * Read on every validate call, so it must be set before validating to apply that country's
     * region.
     */
    var country: Country? = null


    override fun validate(content: CharSequence?): OperationResult {
        val phone = content?.toString().orEmpty()

        // Falls back to Ukraine when no country is selected
        val countryCode = country?.countryCode ?: "UA"

        val parsed = try {
            when {
                phone.isEmpty() -> Phonenumber.PhoneNumber()
                // A selected country with an empty code also falls back to "UA"; other codes are
                // uppercased first.
                countryCode.isEmpty() -> PhoneNumberHelper.numberUtil.parse(phone, "UA")
                else -> PhoneNumberHelper.numberUtil.parse(phone, countryCode.uppercase())
            }
        } catch (e: Exception) {
            Phonenumber.PhoneNumber()
        }

        return if (content.isNullOrEmpty() || !phoneNumberUtil.isValidNumber(parsed)) {
            OperationResult.OperationError(
                exception = PhoneIncorrectException(content)
            )
        } else {
            nextValidator?.validate(content) ?: OperationResult.Success()
        }
    }

    data class PhoneIncorrectException(val phone: CharSequence?) :
        Exception("Phone number is incorrect $phone")

}
