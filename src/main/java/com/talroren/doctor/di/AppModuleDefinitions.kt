package com.talroren.doctor.di

import org.koin.core.module.Module

/**
 * The app-wide singles (and the app language, a factory) that appModule registers, as Koin
 * DSL over the *Definition vals.
 */
val appModuleBlock: Module.() -> Unit = {
    factory(definition = AppLangDefinition)
    single(definition = NetworkManagerDefinition)
    single(definition = ClipboardManagerDefinition)
    single(definition = TelephonyManagerDefinition)
    single(definition = AnalyticsProviderDefinition)
    single(definition = EventDispatcherDefinition)
    single(definition = GsonDefinition)
    single(definition = SecureSessionStorageDefinition)
    single(definition = HeaderInterceptorDefinition)
    single(definition = RequestInterceptorDefinition)
    single(definition = UserTokenInterceptorDefinition)
    single(definition = DeviceInfoInterceptorDefinition)
    single(definition = PreferenceInterceptorDefinition)
    single(definition = OkHttpClientDefinition)
    single(definition = RetrofitDefinition)
    single(definition = ApiServiceDefinition)
    single(definition = ProfileCompletionCheckerDefinition)
    single(definition = AppConfigManagerDefinition)
    single(definition = NotificationManagerProviderDefinition)
    single(definition = PushNotifierDefinition)
}
