package coil.size

import androidx.annotation.MainThread

interface f_2 {

    /**
     * Callers must invoke this on the main thread, and it may suspend.
     */
    @MainThread
    suspend fun size(): Size
}
