package logging

import android.util.Log

/**
 * The app's logging facade over android.util.Log. Every level writes under the default tag unless
 * a tag is given with tag()/Tag().
 */
object Logger {

    private const val DEFAULT_TAG = "DocApp"

    /** Some callers reach the facade as Logger.instance. */
    val instance: Logger get() = this

    fun log(message: String?) = debug(message)

    fun debug(message: String?) {
        Log.d(DEFAULT_TAG, message.orEmpty())
    }

    fun d(message: String?) = debug(message)

    fun d(error: Throwable?, message: String?) {
        Log.d(DEFAULT_TAG, message.orEmpty(), error)
    }

    fun verbose(message: String?) {
        Log.v(DEFAULT_TAG, message.orEmpty())
    }

    fun info(message: String?) {
        Log.i(DEFAULT_TAG, message.orEmpty())
    }

    fun warn(message: String?) {
        Log.w(DEFAULT_TAG, message.orEmpty())
    }

    fun w(message: String?) = warn(message)

    fun warning(message: String?) = warn(message)

    fun write(message: String?) = debug(message)

    fun error(message: String?) {
        Log.e(DEFAULT_TAG, message.orEmpty())
    }

    fun error(error: Throwable?) {
        Log.e(DEFAULT_TAG, error?.message.orEmpty(), error)
    }

    fun e(message: String?) = error(message)

    fun e(error: Throwable?) = error(error)

    fun logError(error: Throwable?) = error(error)

    fun tag(tag: String) = Tag(tag)

    /** Writes under its own tag instead of the default one. */
    class Tag(private val tag: String) {
        fun log(message: String?) {
            Log.d(tag, message.orEmpty())
        }

        fun write(message: String?) = log(message)
    }

    /** App-level messages; calling it directly, AppLogger(text), logs the text. */
    object AppLogger {
        private val tag = Tag("AppLogger")

        operator fun invoke(message: String?) = log(message)

        fun log(message: String?) = tag.log(message)

        fun debug(message: String?) = tag.log(message)

        fun warn(message: String?) {
            Log.w("AppLogger", message.orEmpty())
        }

        fun error(message: String?) {
            Log.e("AppLogger", message.orEmpty())
        }

        fun e(message: String?) = error(message)
    }
}

/** Callers that import logging.AppLogger reach the same object as Logger.AppLogger. */
typealias AppLogger = Logger.AppLogger
