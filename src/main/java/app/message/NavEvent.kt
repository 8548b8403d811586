package app.message

import android.net.Uri
import androidx.annotation.IdRes
import androidx.navigation.NavDirections

sealed class NavEvent {
    data class Destination(@IdRes val destinationId: Int = 0) : NavEvent()
    data class XDir(val navDirections: NavDirections) : NavEvent()
    /**
     * Carries no data, so one shared instance serves every emission.
     */
    object UpEvent : NavEvent()
    object BackEvent : NavEvent()
    data class Path(val uri: Uri) : NavEvent()
}
