package extensions

import android.widget.ProgressBar

/**
 * Makes the bar a spinner that runs until it is hidden.
 */
fun ProgressBar.setupProgress() {
    isIndeterminate = true
}
