/*
 * Wraps the scope's AnalyticsTracker in a one-element list and passes it to EventDispatcher, so
 * the dispatcher receives only that single tracker.
 */
package com.talroren.doctor.di

import app.analytics.AnalyticsTracker
import app.analytics.EventDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val EventDispatcherDefinition: Scope.(ParametersHolder) -> EventDispatcher = {
    EventDispatcher(
        arrayListOf(
            get<AnalyticsTracker>(),
        ),
    )
}
