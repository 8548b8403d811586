package listener

import android.app.Activity
import android.content.res.Configuration

/**
 * App-level lifecycle events sent by AppLifecycleObserver to its keyed listeners.
 */
interface AppLifecycleListener {
    fun onAppStart()
    fun onAppResume(activity: Activity?, isScreenEvent: Boolean)
    fun onAppPause(activity: Activity?, isScreenEvent: Boolean)
    fun onAppClose()
    fun onConfigurationChanged(configuration: Configuration?)
}
