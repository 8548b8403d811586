/*
 * Supplies the analytics tracker as an AmplitudeAnalyticsProvider built from the Application
 * resolved from the Koin scope.
 */
package com.talroren.doctor.di

import android.app.Application
import app.analytics.AmplitudeAnalyticsProvider
import app.analytics.AnalyticsTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AnalyticsProviderDefinition: Scope.(ParametersHolder) -> AnalyticsTracker = {
    AmplitudeAnalyticsProvider(get<Application>())
}
