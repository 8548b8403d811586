package com.raldavo.libeventpipe

import androidx.activity.h_2

import coroutine.CoroutineUtils

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.z0_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.s
import kotlinx.coroutines.y_2

/**
 * Equality and hashCode come from eventDispatcher and onEvent only.
 */
data class PipeData<T>(
    val eventDispatcher: y_2,
    val onEvent: suspend (T) -> Unit
) : CoroutineScope {

    val events: z0_2<T> = h_2.c(0, 0, null, 7)
    private val job: s = CoroutineUtils.createJob(null, 1, null)
    override val coroutineContext: CoroutineContext get() = job

    init {
        launch {
            events.collect(object : FlowCollector<T> {
                override suspend fun emit(value: T) {
                    // Each event gets its own coroutine on eventDispatcher, so a slow onEvent does
                    // not stall collection and handlers may overlap.
                    launch(eventDispatcher) { onEvent(value) }
                }
            })
        }
    }
}
