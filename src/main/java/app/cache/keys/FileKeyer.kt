package app.cache.keys

import coil.request.Options
import java.io.File

/**
 * Don't read the file's contents to create the key. Instead use the file path and
 * optionally its last modified timestamp.
 *
 * @param includeLastModified If true, include the file's 'lastModified' time in the cache key.
 */
internal class FileKeyer(
    private val includeLastModified: Boolean,
) : Keyer<File> {

    override fun key(data: File, options: Options): String {
        return if (includeLastModified) {
            // lastModified changes the key when the file is rewritten; a missing file gives ":0".
            data.path + ':' + data.lastModified()
        } else {
            data.path
        }
    }
}
