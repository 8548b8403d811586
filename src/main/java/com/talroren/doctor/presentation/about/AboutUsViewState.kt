/*
 * Immutable state holding the version text shown on the About screen.
 */
package com.talroren.doctor.presentation.about

import com.raldavo.core.ViewState

data class AboutUsViewState(val version: String) : ViewState()
