/*
 * Callbacks for the sign-up holder screen, implemented by SignUpHolderViewModel, which answers the
 * open and select calls with navigation events.
 */
package com.talroren.doctor.presentation.login.sign_up

import android.os.Bundle
import com.talroren.networking.domain.model.JobPlace

interface SignUpHolderActions {
    fun openCountryList(withCountryCode: Boolean)
    fun openSpecializationList()
    fun openPositionList()
    fun openWorkPlace()
    fun selectJobPlace(jobPlace: JobPlace)
    fun onStepChanged(step: Int)
    fun getExtras(): Bundle
}
