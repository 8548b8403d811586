/*
 * One link in an InputValidator chain. It rejects input whose trimmed length falls outside the
 * inclusive minLength..maxLength range; otherwise it passes the untrimmed content to the next
 * validator, or succeeds if there is none.
 */
package com.talroren.networking.domain.validate

import contract.OperationResult
import validation.InputValidator

class LengthInputValidator(
    private val minLength: Int = 2,
    private val maxLength: Int = 50,
    private val nextValidator: InputValidator? = null,
) : InputValidator(nextValidator) {

    override fun validate(content: CharSequence?): OperationResult {
        // With the defaults, " a " trims to length 1 and fails; null always fails.
        return if (content == null || content.trim().length !in minLength..maxLength) {
            OperationResult.OperationError(
                exception = InputLengthException()
            )
        } else {
            nextValidator?.validate(content) ?: OperationResult.Success()
        }
    }

    class InputLengthException : Exception("Not correct length of input")

}
