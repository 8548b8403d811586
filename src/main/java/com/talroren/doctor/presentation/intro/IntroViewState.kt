/*
 * Holds the intro screen's state: login, current step, registration and email-verification flags,
 * plus an email Bundle.
 */
package com.talroren.doctor.presentation.intro

import android.os.Bundle

data class IntroViewState(var isLoggedIn: Boolean, var step: Int,
                          var isCompletedRegistration: Boolean,
                          var isVerifiedEmail: Boolean,
                          val emailBundle: Bundle)
