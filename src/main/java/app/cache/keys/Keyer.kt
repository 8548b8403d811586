package app.cache.keys

import coil.request.Options

/** Create a cache key for an instance of type [T]. */
interface Keyer<T> {

    /**
     * Returns the cache key for data; equal keys share one cached entry.
     */
    fun key(data: T, options: Options): String
}
