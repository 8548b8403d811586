/*
 * Binds UserPreferences to SecureSessionStorage, so code asking for UserPreferences receives this
 * class built from two resolved dependencies.
 */
package com.talroren.doctor.di

import com.talroren.networking.data.impl.SecureSessionStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import preferences.UserPreferences

internal val SecureSessionStorageDefinition: Scope.(ParametersHolder) -> UserPreferences = {
    SecureSessionStorage(get(), get())
}
