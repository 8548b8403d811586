/*
 * Immutable screen state: the entered phone and messenger key, income, payout target, and string
 * resource ids chosen from the user's payment data.
 */
package com.talroren.doctor.presentation.home.add_patient.complete

import androidx.annotation.StringRes
import com.talroren.networking.domain.model.Income
import com.raldavo.core.ViewState

data class PatientAddedViewState(
    val phone: String,
    val messenger: String,
    @StringRes val messageSendToResId: Int,
    val income: Income,
    val sendTo: String,
    @StringRes val buttonActionResId: Int,
) : ViewState()
