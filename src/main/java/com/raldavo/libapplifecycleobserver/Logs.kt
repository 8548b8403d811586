/*
 * Internal helper that sends a debug-level message to Logcat under the given tag.
 */
package com.raldavo.libapplifecycleobserver

import android.util.Log

internal fun xLogDTag(tag: String, message: String) {
    Log.d(tag, message)
}
