/*
 * Closed set of next-button states, so a when over it needs no else branch.
 */
package com.talroren.doctor.presentation.login.sign_up

sealed class NextButtonState {
    object Enabled : NextButtonState()
    object Disabled : NextButtonState()
}
