/*
 * Wraps an integer input-source type with value semantics: equality compares types, and the hash
 * is the type itself, so equal sources hash alike.
 */
package app.input

class InputSource(val type: Int) {

    override fun equals(other: Any?): Boolean {
        return (other as? InputSource)?.let {
            type.isSameType(it.type)
        } ?: false
    }

    // 1 is the touch source, 2 the keyboard source
    override fun toString() = when {
        type.isSameType(1) -> "Touch"
        type.isSameType(2) -> "Keyboard"
        else -> "Error"
    }

    override fun hashCode(): Int {
        return type
    }

    companion object {
        @JvmStatic
        fun Int.isSameType(other: Int) = this == other
    }
}
