package listener

import android.app.Activity
import android.content.res.Configuration

/**
 * An AppLifecycleListener whose pause and resume handlers are set as lambdas; the other events are
 * ignored.
 */
class AppStateListener : AppLifecycleListener {
    var onPause: (Activity?, Boolean) -> Unit = { _, _ -> }
    var onResume: (Activity?, Boolean) -> Unit = { _, _ -> }

    override fun onAppStart() {
    }

    override fun onAppResume(activity: Activity?, isScreenEvent: Boolean) = onResume(activity, isScreenEvent)

    override fun onAppPause(activity: Activity?, isScreenEvent: Boolean) = onPause(activity, isScreenEvent)

    override fun onAppClose() {
    }

    override fun onConfigurationChanged(configuration: Configuration?) {
    }
}
