/*
 * Derives app-level start, pause, resume and close events from activity lifecycle and memory-trim
 * callbacks, and forwards them to listeners held by key in a companion map. Start fires when an
 * activity is created while none is tracked. Pause fires on a UI-hidden trim unless the last
 * paused activity was finishing, and resume fires on the next resumed activity after that. Close
 * fires once no tracked activity remains, or when one is destroyed while in background. App start
 * also registers a LockReceiver through the stored Application, and close unregisters it.
 */
package com.raldavo.libapplifecycleobserver

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle

import listener.AppLifecycleListener
import receiver.LockReceiver

class AppLifecycleObserver : Application.ActivityLifecycleCallbacks,
    ComponentCallbacks2 {

    internal var application: Application? = null
    private fun setInstance(instance: AppLifecycleObserver?) {
        AppLifecycleObserver.instance = instance
    }

    /**
     * Whatever instance it is called on, it returns the shared companion instance, creating it on
     * first use, and overwrites that instance's application with the argument, even with null.
     */
    fun with(application: Application?): AppLifecycleObserver? {
        if (instance == null) {
            setInstance(AppLifecycleObserver())
        }
        instance?.setApplication(application)
        return instance
    }

    private fun setApplication(application: Application?) {
        this.application = application
    }

    private var inBackground = false
    private var wasFinishing = false
    /**
     * Simple class names of created, not yet destroyed activities. Duplicates are kept and remove
     * drops one occurrence, so two live instances of one class count as two.
     */
    private val activityNames = mutableListOf<String>()

    companion object {

        @SuppressLint("StaticFieldLeak")
        var instance: AppLifecycleObserver? = null

        private val listeners = HashMap<String, AppLifecycleListener>()
        // A listener added under an existing key replaces the earlier one; apply returns the
        // companion so calls can chain.
        fun addListener(key: String, listener: AppLifecycleListener) = apply {
            listeners[key] = listener
        }

        fun removeListener(key: String) {
            listeners.remove(key)
        }
    }

    override fun onActivityPaused(activity: Activity?) {
        if (activity != null) {
            // Remembered so onTrimMemory skips the pause when the last activity to pause was
            // finishing.
            wasFinishing = activity.isFinishing
        }
    }

    override fun onActivityResumed(activity: Activity?) {
        // Only the first resume after a pause notifies listeners; clearing inBackground keeps
        // later resumes silent.
        if (activity != null && inBackground) {
            listeners.iterator().forEach { it.value.onAppResume(activity,false) }
            xLogDTag("AppLifecycleObserver", "onApp RESUMED listeners: ${listeners.size}")
            inBackground = false
        }
    }

    override fun onActivityStarted(activity: Activity?) {
    }

    override fun onActivityDestroyed(activity: Activity?) {
        if (activity != null) {
            activityNames.remove(activity.javaClass.simpleName)
        }
        // Runs after every destroy, so close also fires while activities remain if the app is in
        // background.
        dispatchAppClose(true)
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
    }

    override fun onActivityStopped(activity: Activity?) {
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        // An empty list means nothing is alive, so this create starts the app.
        if (activityNames.isNullOrEmpty()) {
            listeners.iterator().forEach { it.value.onAppStart() }
            xLogDTag("AppLifecycleObserver", "onApp START listeners: ${listeners.size}")
            // 注册广播接收屏幕锁屏事件
            val intentFilter = IntentFilter(Intent.ACTION_SCREEN_OFF)
            intentFilter.addAction(Intent.ACTION_USER_PRESENT)

            // Drops any receiver left from an earlier start first, so at most one is registered.
            unregisterLockReceiver()
            xLogDTag("AppLifecycleObserver", "registerLockReceiver listeners: ${listeners.size}")
            // The receiver gets the listener map itself and a lambda that reads inBackground when
            // called, not its value now.
            lockReceiver = LockReceiver(listeners) { inBackground }
            application?.registerReceiver(lockReceiver, intentFilter)
        }
        if (activity != null) {
            activityNames.add(activity.javaClass.simpleName)
        }
        // After the add the list is non-empty unless activity was null, so close fires here only in
        // that case.
        dispatchAppClose(false)
    }

    override fun onConfigurationChanged(newConfig:  Configuration?) {
        listeners.iterator().forEach {
            it.value.onConfigurationChanged(newConfig)
        }
    }

    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
        // TRIM_MEMORY_UI_HIDDEN arrives when all of the app's UI has gone out of view. The pause
        // carries no activity, hence the null.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN && !wasFinishing) {
            inBackground = true
            listeners.iterator().forEach { it.value.onAppPause(null,false) }
            xLogDTag("AppLifecycleObserver", "onApp PAUSED listeners: ${listeners.size}")
        } else {
            xLogDTag("AppLifecycleObserver", "onTrimMemory level: $level")
        }
    }

    private fun dispatchAppClose(isDestroyed: Boolean) {
        // && binds tighter than ||, so this reads as empty || (isDestroyed && inBackground).
        if (activityNames.isNullOrEmpty()
            || isDestroyed && inBackground
        ) {
            listeners.iterator().forEach { it.value.onAppClose() }
            xLogDTag("AppLifecycleObserver", "onApp CLOSE listeners: ${listeners.size}")
            unregisterLockReceiver()
        }
    }

    private var lockReceiver: LockReceiver? = null
    private fun unregisterLockReceiver() {
        xLogDTag("AppLifecycleObserver", "unregisterLockReceiver listeners: ${listeners.size}")
        lockReceiver?.apply {
            try {
                application?.unregisterReceiver(this)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Cleared in finally, so even a failed unregister leaves no receiver reference
                // behind.
                lockReceiver = null
            }
        }
    }

}
