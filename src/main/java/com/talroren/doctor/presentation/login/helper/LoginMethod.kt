/*
 * Names the two ways a user can log in: Google or email.
 */
package com.talroren.doctor.presentation.login.helper

enum class LoginMethod {
    GOOGLE,
    EMAIL
}
