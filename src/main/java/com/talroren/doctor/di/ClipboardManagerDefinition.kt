/*
 * Looks up the system ClipboardManager through ContextCompat; the type is nullable because
 * getSystemService returns null when the service is unavailable.
 */
package com.talroren.doctor.di

import android.app.Application
import android.content.ClipboardManager
import androidx.core.content.ContextCompat
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ClipboardManagerDefinition: Scope.(ParametersHolder) -> ClipboardManager? = {
    ContextCompat.getSystemService(get<Application>(), ClipboardManager::class.java)
}
