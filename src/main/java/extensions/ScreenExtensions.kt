package extensions

import android.content.Context
import android.util.Size
import android.view.WindowManager

/**
 * The full display size in pixels.
 */
fun getScreenSize(context: Context): Size {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val metrics = android.util.DisplayMetrics()
    @Suppress("DEPRECATION")
    windowManager.defaultDisplay.getRealMetrics(metrics)
    return Size(metrics.widthPixels, metrics.heightPixels)
}

/**
 * The status bar height in pixels (0 when the platform does not define it).
 */
fun getStatusBarHeight(context: Context): Int {
    val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
}

fun Int?.requireValue(): Int = this ?: 0

fun Long?.requireValue(): Long = this ?: 0L

/**
 * Whether the active network is connected now.
 */
fun isNetworkConnected(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
    @Suppress("DEPRECATION")
    return manager.activeNetworkInfo?.isConnected == true
}
