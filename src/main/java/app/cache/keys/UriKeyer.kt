package app.cache.keys

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.request.Options

internal class UriKeyer: Keyer<Uri> {
    override fun key(data: Uri, options: Options): String {
        // android.resource URIs may resolve differently by night mode, so light and dark keys
        // differ.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Resource keys also carry the night-mode bits of the current configuration.
            data.toString() + '-' + (options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } else {
            data.toString()
        }
    }
}
