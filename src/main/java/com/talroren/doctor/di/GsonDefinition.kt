/*
 * Creates a Gson whose Date fields are read and written with millisecond precision and a numeric
 * zone offset such as +0000.
 */
package com.talroren.doctor.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val GsonDefinition: Scope.(ParametersHolder) -> Gson = {
    GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create()
}
