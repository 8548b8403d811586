/*
 * Chooses between signing an existing user in and signing a new one up.
 */
package com.talroren.doctor.presentation.login.helper

enum class LoginType {
    SIGN_IN,
    SIGN_UP
}
