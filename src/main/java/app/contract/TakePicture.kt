package app.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

/**
 * An [ActivityResultContract] that returns a [Boolean] indicating whether the image was
 * captured and written to the [android.net.Uri] passed as the input.
 *
 * This is functionally equivalent to the [MediaStore.ACTION_IMAGE_CAPTURE] intent.
 * The input is a [android.net.Uri]
 */
open class TakePicture : ActivityResultContract<Uri, Boolean>( ) {
    override fun createIntent(
        context: Context,
        input: Uri
    ): Intent {
        // The camera app writes the image to the given Uri, so the caller must provide a writable
        // location.
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // Only the result code decides success; the returned intent is ignored.
        return resultCode == Activity.RESULT_OK
    }

    override fun getSynchronousResult(
        context: Context,
        input: Uri
    ): SynchronousResult<Boolean >? {
        return null
    }
}
