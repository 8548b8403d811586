/*
 * Reads the saved screen metrics from a private preferences file and builds ScreenParams from
 * them, through one process-wide instance that is created lazily.
 */
package storage

import android.content.Context
import android.content.SharedPreferences
import app.context.ContextHolder
import com.raldavo.app.util.ScreenParams

/**
 * Screen metrics saved by MainActivity.onStart, read back by the percent layout helpers.
 */
class ScreenStorage(context: Context) {

    val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Arguments go to ScreenParams by position, so their order must match its constructor; keys
     * never written read as 0 or false.
     */
    fun loadScreenParams(): ScreenParams = ScreenParams(
        preferences.getInt("screen_height", 0),
        preferences.getInt("screen_width", 0),
        preferences.getBoolean("is_long", false),
        preferences.getBoolean("has_bangs", false),
        preferences.getInt("navigation_height", 0),
        preferences.getInt("toolbar_height", 0),
        preferences.getInt("statusbar_height", 0),
        preferences.getInt("keyboard_height", 0),
    )

    companion object {
        private const val PREFERENCES_NAME = "screen_storage"

        // Built on first access, which throws if ContextHolder.instance is still null at that
        // moment.
        val instance: ScreenStorage by lazy {
            ScreenStorage(requireNotNull(ContextHolder.instance).context)
        }
    }
}
