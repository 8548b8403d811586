package com.talroren.doctor.presentation.login.phone

import com.talroren.networking.domain.model.Country
import com.raldavo.core.ViewState

/// Stores all data needed to update the UI
data class PhoneLoginViewState(
    var country: Country?,
    var isEnabledInputPhone: Boolean = true,
    var isShowPhoneError: Boolean = false
) : ViewState()
