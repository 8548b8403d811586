package com.talroren.doctor

import android.app.Application
import app.context.ContextHolder
import app.security.HashContextWrapper
import app.weeks.Logger
import com.talroren.doctor.di.appModule
import com.talroren.doctor.di.dataBaseModule
import com.talroren.doctor.di.interactorsModule
import com.talroren.doctor.di.repositoriesModule
import com.talroren.doctor.di.useCaseModule
import com.talroren.doctor.di.viewModelsModule
import com.raldavo.libapplifecycleobserver.a_2
import io.paperdb.Paper
import java.util.concurrent.atomic.AtomicBoolean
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
        if (a_2.z == null) {
            a_2.z = a_2()
        }
        a_2.z?.let { observer ->
            observer.u = this
            registerActivityLifecycleCallbacks(observer)
            registerComponentCallbacks(observer)
        }
        // This must run after observer.u is assigned above; otherwise subscribeOnAppState throws
        // IllegalStateException.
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
     * Creates the observer if it is missing, but still requires observer.u to be set first.
     */
    private fun subscribeOnAppState() {
        if (a_2.z == null) {
            a_2.z = a_2()
        }
        a_2.z?.let { observer ->
            val listener = i4.a_2().apply {
                // Callback a marks the app inactive and b marks it active again; both ignore their
                // arguments.
                a = { _, _ -> isAppActive.set(false) }
                b = { _, _ -> isAppActive.set(true) }
            }
            if (observer.u == null) {
                throw IllegalStateException("First need to call init(), and after that add listeners")
            }
            // The listener is stored under FOR_APP_STATE_HANDLER.
            a_2.A[FOR_APP_STATE_HANDLER] = listener
        }
    }

    companion object {
        const val FOR_APP_STATE_HANDLER = "doctor_app_state_handler"
    }
}
