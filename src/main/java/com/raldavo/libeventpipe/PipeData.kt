/*
 * Holds one handler with its dispatcher. At construction it starts collecting its own shared flow
 * and launches the handler on that dispatcher for each value, so a slow handler does not delay the
 * next event.
 */
package com.raldavo.libeventpipe

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

data class PipeData<T>(
    val eventDispatcher: CoroutineDispatcher,
    val onEvent: suspend (T) -> Unit
) : CoroutineScope {

    val events: MutableSharedFlow<T> = MutableSharedFlow()
    private val job: CompletableJob = Job()
    /**
     * The context holds only the job, so the collecting coroutine runs on Dispatchers.Default.
     */
    override val coroutineContext: CoroutineContext get() = job

    init {
        launch {
            events.collect(object : FlowCollector<T> {
                override suspend fun emit(value: T) {
                    launch(eventDispatcher) { onEvent(value) }
                }
            })
        }
    }
}
