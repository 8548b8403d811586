package validation

import contract.OperationResult

/**
 * One link of a validator chain: a validator checks the input and, when it passes, hands it on to the next one.
 */
abstract class InputValidator(private val next: InputValidator? = null) {

    abstract fun validate(content: CharSequence?): OperationResult
}
