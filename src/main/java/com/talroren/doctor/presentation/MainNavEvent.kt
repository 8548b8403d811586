/*
 * Closed set of main navigation events: none, proceed, email verification carrying a Bundle, or
 * registration at a numbered step.
 */
package com.talroren.doctor.presentation

import android.os.Bundle

sealed class MainNavEvent {
    object NavEventNone : MainNavEvent()
    object NavEventProceed : MainNavEvent()
    data class VerifyEmail(val emailBundle: Bundle) : MainNavEvent()
    data class CompleteRegistration(val step: Int) : MainNavEvent()
}
