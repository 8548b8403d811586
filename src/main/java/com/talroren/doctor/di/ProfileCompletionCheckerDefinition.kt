/*
 * Builds a ProfileCompletionChecker from a single dependency that Koin resolves by parameter type.
 */
package com.talroren.doctor.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.profile.ProfileCompletionChecker

internal val ProfileCompletionCheckerDefinition: Scope.(ParametersHolder) -> ProfileCompletionChecker = {
    ProfileCompletionChecker(get())
}
