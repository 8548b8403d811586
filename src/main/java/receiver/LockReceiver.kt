package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import listener.AppLifecycleListener

/**
 * Turns screen off / unlock into pause / resume events while the app is in the foreground
 * (isInBackground tells the current state).
 */
class LockReceiver(
    private val listeners: HashMap<String, AppLifecycleListener>,
    private val isInBackground: () -> Boolean,
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (isInBackground()) return
        when (intent?.action) {
            Intent.ACTION_SCREEN_OFF -> listeners.values.toList().forEach { it.onAppPause(null, true) }
            Intent.ACTION_USER_PRESENT -> listeners.values.toList().forEach { it.onAppResume(null, true) }
        }
    }
}
