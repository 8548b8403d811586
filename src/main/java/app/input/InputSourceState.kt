/*
 * Keeps the current InputSource in observable Compose state and reports its type as the holder's
 * sourceType.
 */
package app.input

import androidx.compose.runtime.mutableStateOf

class InputSourceState(type: Int, val onChanged: (InputSource) -> Boolean) : InputSourceHolder {

    val state = mutableStateOf(InputSource(type))

    override val sourceType: Int
        get() = state.value.type
}
