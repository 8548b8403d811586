package com.talroren.networking.data.state

/**
 * Session state kept in the preferences by its name: LOGGED after the OTP is accepted, NONE after
 * sign-out or before any login.
 */
enum class LoggedState {
    NONE,
    LOGGED;

    val isLoggedIn: Boolean get() = this == LOGGED
}
