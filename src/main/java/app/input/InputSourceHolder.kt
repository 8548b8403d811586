/*
 * Requires implementers to expose one read-only Int, sourceType.
 */
package app.input

interface InputSourceHolder {
    val sourceType: Int
}
