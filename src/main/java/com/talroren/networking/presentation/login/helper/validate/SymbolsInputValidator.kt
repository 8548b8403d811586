/*
 * Holds only the exception for input containing disallowed symbols.
 */
package com.talroren.networking.presentation.login.helper.validate

class SymbolsInputValidator {

    class InputSymbolsException : Exception("Not correct symbols for digit and letters of input")
}
