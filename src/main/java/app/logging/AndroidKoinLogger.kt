/*
 * Sends Koin messages at or above minLevel to Logcat under the "[Koin]" tag; any level other than
 * DEBUG or INFO logs as an error.
 */
package app.logging

import android.util.Log
import koin.logging.AbstractLogger
import org.koin.core.logger.Level

class AndroidKoinLogger(lvl: Level): AbstractLogger(lvl) {

    override fun log(level: Level, msg: String) {
        if (level >= minLevel) when (level) {
            Level.DEBUG -> Log.d("[Koin]", msg)
            Level.INFO -> Log.i("[Koin]", msg)
            else -> Log.e("[Koin]", msg)
        }
    }
}
