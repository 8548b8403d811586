/*
 * Sealed set of navigation requests: by destination id, by generated directions, up, back, or by
 * URI; up and back are singletons without data.
 */
package app.message

import android.net.Uri
import androidx.annotation.IdRes
import androidx.navigation.NavDirections

sealed class NavEvent {
    data class DestinationEvent(@IdRes val destinationId: Int = 0) : NavEvent()
    data class DirectionEvent(val navDirections: NavDirections) : NavEvent()
    object UpEvent : NavEvent()
    object BackEvent : NavEvent()
    data class PathEvent(val uri: Uri) : NavEvent()
}
