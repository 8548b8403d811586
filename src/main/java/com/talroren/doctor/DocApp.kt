package com.talroren.doctor

import android.app.Application
import app.context.ContextHolder
import app.security.HashContextWrapper
import logging.Logger
import com.talroren.doctor.di.appModule
import com.talroren.doctor.di.dataBaseModule
import com.talroren.doctor.di.interactorsModule
import com.talroren.doctor.di.repositoriesModule
import com.talroren.doctor.di.useCaseModule
import com.talroren.doctor.di.viewModelsModule
import com.raldavo.libapplifecycleobserver.AppLifecycleObserver
import io.paperdb.Paper
import java.util.concurrent.atomic.AtomicBoolean
import listener.AppStateListener
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.fragment.koin.fragmentFactory
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class DocApp : Application() {

    // Starts as true; the app state listener switches it between false and true.
    var isAppActive = AtomicBoolean(true)
        private set

    override fun onCreate() {
        super.onCreate()
        // An existing holder is kept, so only the first onCreate sets it.
        if (ContextHolder.instance == null) {
            ContextHolder.instance = ContextHolder(this, null)
        }
        Paper.init(this)
        setupDI()
        // Create the lifecycle observer singleton and attach it to this application
        if (AppLifecycleObserver.instance == null) {
            AppLifecycleObserver.instance = AppLifecycleObserver()
        }
        AppLifecycleObserver.instance?.let { observer ->
            observer.application = this
            registerActivityLifecycleCallbacks(observer)
            registerComponentCallbacks(observer)
        }
        // This must run after observer.application is assigned above; otherwise subscribeOnAppState
        // throws IllegalStateException.
        subscribeOnAppState()
        Logger.log(
                "Hash: ${HashContextWrapper(this).signatureDigests().contentToString()}"
        )
    }

    private fun setupDI() {
        startKoin {
            // Koin logs only errors.
            androidLogger(Level.ERROR)
            androidContext(this@DocApp)
            fragmentFactory()
            modules(
                    appModule,
                    dataBaseModule,
                    useCaseModule,
                    viewModelsModule,
                    interactorsModule,
                    repositoriesModule
            )
        }
    }

    /**
     * Creates the observer if it is missing, but still requires observer.application to be set
     * first.
     */
    private fun subscribeOnAppState() {
        if (AppLifecycleObserver.instance == null) {
            AppLifecycleObserver.instance = AppLifecycleObserver()
        }
        AppLifecycleObserver.instance?.let { observer ->
            val listener = AppStateListener().apply {
                // onPause marks the app inactive and onResume marks it active again; both ignore
                // their arguments.
                onPause = { _, _ -> isAppActive.set(false) }
                onResume = { _, _ -> isAppActive.set(true) }
            }
            if (observer.application == null) {
                throw IllegalStateException("First need to call init(), and after that add listeners")
            }
            // The listener is stored under FOR_APP_STATE_HANDLER.
            AppLifecycleObserver.addListener(FOR_APP_STATE_HANDLER, listener)
        }
    }

    companion object {
        const val FOR_APP_STATE_HANDLER = "doctor_app_state_handler"
    }
}
