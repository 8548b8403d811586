/*
 * Holds only the exception for bank code input of the wrong length.
 */
package com.talroren.networking.presentation.login.helper.validate

class BankCodeInputValidator {

    class InputLengthException : Exception("Not correct length of input")
}
