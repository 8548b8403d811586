/*
 * Holds one connection-status flow that CoreFragment and CoreBottomSheet both collect to show or
 * hide the connection alert.
 */
package com.raldavo.core

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

// Â§ Core Base CoreSharedViewModel

abstract class CoreSharedViewModel : CoreViewModel<ViewState>() {
    /**
     * There is no replay, so late collectors wait for the next status. One buffered slot with
     * DROP_OLDEST means tryEmit never fails.
     */
    val connectionStatus = MutableSharedFlow<Boolean>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
}
