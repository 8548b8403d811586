package com.talroren.doctor.di

import android.content.Context
import android.telephony.TelephonyManager

import com.talroren.networking.data.impl.CountriesStorageImpl
import com.talroren.networking.domain.api.CbmApiService
import com.google.gson.Gson

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

import storage.CountriesRepository
import preferences.UserPreferences

internal object DataBaseModuleCountriesSingle : (Scope, ParametersHolder) -> CountriesRepository {
    /**
     * Constructor arguments are positional. The unqualified String lookup reaches the Factory
     * String from appModuleBlock, which is rebuilt on each call. Any undefined type makes get
     * throw.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CountriesRepository = CountriesStorageImpl(scope.get<Context>(), scope.get<Gson>(), scope.get<CbmApiService>(), scope.get<TelephonyManager>(), scope.get<UserPreferences>(), scope.get<String>())
}
