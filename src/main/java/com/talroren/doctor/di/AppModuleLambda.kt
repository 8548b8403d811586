package com.talroren.doctor.di

import android.content.ClipboardManager
import android.telephony.TelephonyManager

import app.analytics.AnalyticsTracker
import app.analytics.EventDispatcher

import com.talroren.doctor.domain.fcm.PushNotifier
import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.manager.AppConfigManager
import com.google.gson.Gson

import app.di.a_2

import interceptor.AuthInterceptor
import interceptor.ErrorInterceptor
import interceptor.HeaderInterceptor
import interceptor.LanguageInterceptor
import interceptor.TokenInterceptor

import kotlin.collections.emptyList
import kotlin.reflect.KClass
import kotlin.reflect.p_2

import network.NetworkManager

import okhttp3.OkHttpClient

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind

import app.profile.ProfileCompletionChecker

import retrofit2.Retrofit

import service.AppService

import storage.UserPreferences

/**
 * Module body that builds one Koin BeanDefinition per type. Every qualifier is null, so each type
 * is looked up by its class alone. A second unqualified definition of the same class here would
 * share that key.
 */
internal object AppModuleLambda : (a_2) -> Unit {
    override fun invoke(`$this$module`: a_2) {
        val hasConstructor = false
        val singleClassConstructor = false
        // An empty secondary-type list means this definition resolves only through its own class.
        // A lookup by a supertype or interface of it will not find it.
        val secondaryConstructorsParam = emptyList<KClass<*>>()
        // The String is the only Factory in this module, so every lookup runs its factory again
        // instead of reusing one value.
        val definitionKind = Kind.Factory
        // Because it has no qualifier, this is the String that DataBaseModuleCountriesSingle gets
        // from its plain String lookup.
        val definition = BeanDefinition(`$this$module`.a, String::class, null, StringDefinitionFactory, definitionKind, secondaryConstructorsParam, `$this$module`.a(hasConstructor, singleClassConstructor))
        p_2.d(`$this$module`.d, definition)
        val secondaryConstructorsParam_1 = emptyList<KClass<*>>()
        val hasConstructor_1 = false
        val singleClassConstructor_1 = false
        // With Single, the container keeps one instance, built on first lookup and handed to every
        // later caller.
        val definitionKind_1 = Kind.Single
        val definition_1 = BeanDefinition(`$this$module`.a, NetworkManager::class, null, NetworkManagerFactory, definitionKind_1, secondaryConstructorsParam_1, `$this$module`.a(hasConstructor_1, singleClassConstructor_1))
        p_2.d(`$this$module`.d, definition_1)
        val secondaryConstructorsParam_2 = emptyList<KClass<*>>()
        val hasConstructor_2 = false
        val singleClassConstructor_2 = false
        val definitionKind_2 = Kind.Single
        val definition_2 = BeanDefinition(`$this$module`.a, ClipboardManager::class, null, ClipboardManagerFactory, definitionKind_2, secondaryConstructorsParam_2, `$this$module`.a(hasConstructor_2, singleClassConstructor_2))
        p_2.d(`$this$module`.d, definition_2)
        val secondaryConstructorsParam_3 = emptyList<KClass<*>>()
        val hasConstructor_3 = false
        val singleClassConstructor_3 = false
        val definitionKind_3 = Kind.Single
        val definition_3 = BeanDefinition(`$this$module`.a, AnalyticsTracker::class, null, AnalyticsTrackerFactory, definitionKind_3, secondaryConstructorsParam_3, `$this$module`.a(hasConstructor_3, singleClassConstructor_3))
        p_2.d(`$this$module`.d, definition_3)
        val secondaryConstructorsParam_4 = emptyList<KClass<*>>()
        val hasConstructor_4 = false
        val singleClassConstructor_4 = false
        val definitionKind_4 = Kind.Single
        val definition_4 = BeanDefinition(`$this$module`.a, EventDispatcher::class, null, EventDispatcherFactory, definitionKind_4, secondaryConstructorsParam_4, `$this$module`.a(hasConstructor_4, singleClassConstructor_4))
        p_2.d(`$this$module`.d, definition_4)
        val secondaryConstructorsParam_5 = emptyList<KClass<*>>()
        val hasConstructor_5 = false
        val singleClassConstructor_5 = false
        val definitionKind_5 = Kind.Single
        val definition_5 = BeanDefinition(`$this$module`.a, Gson::class, null, GsonFactory, definitionKind_5, secondaryConstructorsParam_5, `$this$module`.a(hasConstructor_5, singleClassConstructor_5))
        p_2.d(`$this$module`.d, definition_5)
        val secondaryConstructorsParam_6 = emptyList<KClass<*>>()
        val hasConstructor_6 = false
        val singleClassConstructor_6 = false
        val definitionKind_6 = Kind.Single
        val definition_6 = BeanDefinition(`$this$module`.a, UserPreferences::class, null, CountriesRepositoryFactory, definitionKind_6, secondaryConstructorsParam_6, `$this$module`.a(hasConstructor_6, singleClassConstructor_6))
        p_2.d(`$this$module`.d, definition_6)
        val secondaryConstructorsParam_7 = emptyList<KClass<*>>()
        val hasConstructor_7 = false
        val singleClassConstructor_7 = false
        val definitionKind_7 = Kind.Single
        // The interceptors are singles, so any state one of them keeps is shared by every caller
        // that resolves it.
        val definition_7 = BeanDefinition(`$this$module`.a, HeaderInterceptor::class, null, HeaderInterceptorFactory, definitionKind_7, secondaryConstructorsParam_7, `$this$module`.a(hasConstructor_7, singleClassConstructor_7))
        p_2.d(`$this$module`.d, definition_7)
        val secondaryConstructorsParam_8 = emptyList<KClass<*>>()
        val hasConstructor_8 = false
        val singleClassConstructor_8 = false
        val definitionKind_8 = Kind.Single
        val definition_8 = BeanDefinition(`$this$module`.a, AuthInterceptor::class, null, AuthInterceptorFactory, definitionKind_8, secondaryConstructorsParam_8, `$this$module`.a(hasConstructor_8, singleClassConstructor_8))
        p_2.d(`$this$module`.d, definition_8)
        val secondaryConstructorsParam_9 = emptyList<KClass<*>>()
        val hasConstructor_9 = false
        val singleClassConstructor_9 = false
        val definitionKind_9 = Kind.Single
        val definition_9 = BeanDefinition(`$this$module`.a, TokenInterceptor::class, null, TokenInterceptorFactory, definitionKind_9, secondaryConstructorsParam_9, `$this$module`.a(hasConstructor_9, singleClassConstructor_9))
        p_2.d(`$this$module`.d, definition_9)
        val secondaryConstructorsParam_10 = emptyList<KClass<*>>()
        val hasConstructor_10 = false
        val singleClassConstructor_10 = false
        val definitionKind_10 = Kind.Single
        val definition_10 = BeanDefinition(`$this$module`.a, LanguageInterceptor::class, null, LanguageInterceptorFactory, definitionKind_10, secondaryConstructorsParam_10, `$this$module`.a(hasConstructor_10, singleClassConstructor_10))
        p_2.d(`$this$module`.d, definition_10)
        val secondaryConstructorsParam_11 = emptyList<KClass<*>>()
        val hasConstructor_11 = false
        val singleClassConstructor_11 = false
        val definitionKind_11 = Kind.Single
        val definition_11 = BeanDefinition(`$this$module`.a, ErrorInterceptor::class, null, ErrorInterceptorFactory, definitionKind_11, secondaryConstructorsParam_11, `$this$module`.a(hasConstructor_11, singleClassConstructor_11))
        p_2.d(`$this$module`.d, definition_11)
        val secondaryConstructorsParam_12 = emptyList<KClass<*>>()
        val hasConstructor_12 = false
        val singleClassConstructor_12 = false
        val definitionKind_12 = Kind.Single
        // Registration order does not set build order, because Koin resolves a definition's
        // dependencies when it is first looked up. Entries can be reordered as long as every type
        // each factory asks for stays defined.
        val definition_12 = BeanDefinition(`$this$module`.a, OkHttpClient::class, null, OkHttpClientFactory, definitionKind_12, secondaryConstructorsParam_12, `$this$module`.a(hasConstructor_12, singleClassConstructor_12))
        p_2.d(`$this$module`.d, definition_12)
        val secondaryConstructorsParam_13 = emptyList<KClass<*>>()
        val hasConstructor_13 = false
        val singleClassConstructor_13 = false
        val definitionKind_13 = Kind.Single
        // There is one Retrofit for the whole container, so every service built from it shares one
        // base URL.
        val definition_13 = BeanDefinition(`$this$module`.a, Retrofit::class, null, RetrofitFactory, definitionKind_13, secondaryConstructorsParam_13, `$this$module`.a(hasConstructor_13, singleClassConstructor_13))
        p_2.d(`$this$module`.d, definition_13)
        val secondaryConstructorsParam_14 = emptyList<KClass<*>>()
        val hasConstructor_14 = false
        val singleClassConstructor_14 = false
        val definitionKind_14 = Kind.Single
        // DataBaseModuleAnalyticsSingle and DataBaseModuleCountriesSingle both resolve
        // CbmApiService, so they receive this same instance.
        val definition_14 = BeanDefinition(`$this$module`.a, CbmApiService::class, null, CbmApiServiceFactory, definitionKind_14, secondaryConstructorsParam_14, `$this$module`.a(hasConstructor_14, singleClassConstructor_14))
        p_2.d(`$this$module`.d, definition_14)
        val secondaryConstructorsParam_15 = emptyList<KClass<*>>()
        val hasConstructor_15 = false
        val singleClassConstructor_15 = false
        val definitionKind_15 = Kind.Single
        // DataBaseModuleCountriesSingle looks up TelephonyManager and Gson by class. If either
        // definition is removed, that lookup throws when the repository is first built.
        val definition_15 = BeanDefinition(`$this$module`.a, TelephonyManager::class, null, TelephonyManagerFactory, definitionKind_15, secondaryConstructorsParam_15, `$this$module`.a(hasConstructor_15, singleClassConstructor_15))
        p_2.d(`$this$module`.d, definition_15)
        val secondaryConstructorsParam_16 = emptyList<KClass<*>>()
        val hasConstructor_16 = false
        val singleClassConstructor_16 = false
        val definitionKind_16 = Kind.Single
        val definition_16 = BeanDefinition(`$this$module`.a, AppService::class, null, AppServiceFactory, definitionKind_16, secondaryConstructorsParam_16, `$this$module`.a(hasConstructor_16, singleClassConstructor_16))
        p_2.d(`$this$module`.d, definition_16)
        val secondaryConstructorsParam_17 = emptyList<KClass<*>>()
        val hasConstructor_17 = false
        val singleClassConstructor_17 = false
        val definitionKind_17 = Kind.Single
        val definition_17 = BeanDefinition(`$this$module`.a, ProfileCompletionChecker::class, null, ProfileCompletionCheckerFactory, definitionKind_17, secondaryConstructorsParam_17, `$this$module`.a(hasConstructor_17, singleClassConstructor_17))
        p_2.d(`$this$module`.d, definition_17)
        val secondaryConstructorsParam_18 = emptyList<KClass<*>>()
        val hasConstructor_18 = false
        val singleClassConstructor_18 = false
        val definitionKind_18 = Kind.Single
        val definition_18 = BeanDefinition(`$this$module`.a, AppConfigManager::class, null, AppConfigManagerFactory, definitionKind_18, secondaryConstructorsParam_18, `$this$module`.a(hasConstructor_18, singleClassConstructor_18))
        p_2.d(`$this$module`.d, definition_18)
        val secondaryConstructorsParam_19 = emptyList<KClass<*>>()
        val hasConstructor_19 = false
        val singleClassConstructor_19 = false
        val definitionKind_19 = Kind.Single
        val definition_19 = BeanDefinition(`$this$module`.a, PushNotifier::class, null, PushNotifierFactory, definitionKind_19, secondaryConstructorsParam_19, `$this$module`.a(hasConstructor_19, singleClassConstructor_19))
        p_2.d(`$this$module`.d, definition_19)
    }
}
