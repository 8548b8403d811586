package app.context

import android.content.Context

/**
 * Process-wide holder of the application context, set once in DocApp.onCreate.
 */
class ContextHolder(val context: Context, val extra: Any?) {

    companion object {
        @JvmStatic
        var instance: ContextHolder? = null
    }
}
