/*
 * Sealed set of three message kinds, each holding an integer message and a text that default to 0
 * and empty.
 */
package app.message

sealed class Message {

    data class ErrorMessage(
        val message: Int = 0,
        val text: String = ""
    ) : Message()

    data class SuccessMessage(
        val message: Int = 0,
        val text: String = ""
    ) : Message()

    data class ProgressMessage(
        val message: Int = 0,
        val text: String = ""
    ) : Message() {
        /**
         * Declared in the class body, so equals, hashCode and copy ignore it.
         */
        var action: (() -> Unit)? = null
    }
}
