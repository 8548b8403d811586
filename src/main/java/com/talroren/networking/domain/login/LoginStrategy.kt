/*
 * Abstract base class of the two strategies shown, holding a nested ErrorType enum.
 */
package com.talroren.networking.domain.login

abstract class LoginStrategy {
    enum class ErrorType {
        FAIL_EMAIL,
        FAIL_PASSWORD
    }
}
