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
     * String from AppModuleLambda, which is rebuilt on each call. Any undefined type makes get
     * throw.
     */
    override fun invoke(`$this$single`: Scope, it: ParametersHolder): CountriesRepository = CountriesStorageImpl(`$this$single`.get<Context>(Context::class, null, null), `$this$single`.get<Gson>(Gson::class, null, null), `$this$single`.get<CbmApiService>(CbmApiService::class, null, null), `$this$single`.get<TelephonyManager>(TelephonyManager::class, null, null), `$this$single`.get<UserPreferences>(UserPreferences::class, null, null), `$this$single`.get<String>(String::class, null, null))
}
