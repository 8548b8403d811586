package photo

import android.net.Uri

/**
 * Holds the file uri of the photo the camera is writing, read back when the camera returns.
 */
object CameraPhoto {
    var uri: Uri? = null
}
