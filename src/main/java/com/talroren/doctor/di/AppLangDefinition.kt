/*
 * Provides a String read from the app_lang resource through the Application's resources, for
 * injection by type.
 */
package com.talroren.doctor.di

import android.app.Application
import com.talroren.doctor.R
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AppLangDefinition: Scope.(ParametersHolder) -> String = {
    get<Application>().resources.getString(R.string.app_lang)
}
