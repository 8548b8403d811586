/*
 * Looks up the system TelephonyManager through ContextCompat; consumers must handle null, which
 * getSystemService returns when the service is unavailable.
 */
package com.talroren.doctor.di

import android.app.Application
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val TelephonyManagerDefinition: Scope.(ParametersHolder) -> TelephonyManager? = {
    ContextCompat.getSystemService(get<Application>(), TelephonyManager::class.java)
}
