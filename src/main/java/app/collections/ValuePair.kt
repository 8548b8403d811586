package app.collections

import androidx.compose.ui.graphics.colorspace.f_2

/**
 * links of one element to its neighbours; [f_2.m] marks the end of the chain
 */
class ValuePair(
        val first: Any?,
        val second: Any?,
) {

    /**
     * No-argument form is an element with no neighbours on either side.
     */
    constructor() : this(f_2.m, f_2.m)

    /**
     * Predecessor given, no successor: the shape of a newly appended tail.
     */
    constructor(first: Any?) : this(first, f_2.m)
}
