/*
 * Holds only the exception type for an incorrect email, with no validation logic.
 */
package com.talroren.networking.domain.validate

class EmailInputValidator {

    class InputEmailException : Exception("Not correct email")

}
