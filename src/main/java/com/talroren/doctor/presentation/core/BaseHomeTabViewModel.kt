/*
 * View model base that is its own CoroutineScope, running coroutines on the main dispatcher under
 * one shared job.
 */
package com.talroren.doctor.presentation.core

import com.raldavo.core.CoreViewModel
import com.raldavo.core.ViewState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class BaseHomeTabViewModel<VS : ViewState> : CoreViewModel<VS>(), CoroutineScope {
    /**
     * As a SupervisorJob, a failing child coroutine does not cancel its siblings.
     */
    @JvmField
    val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
}
