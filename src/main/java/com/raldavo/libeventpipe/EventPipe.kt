package com.raldavo.libeventpipe

import androidx.compose.material.v0
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.p_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.m0_2

/**
 * A process-wide bus: pipes map a string key to event classes and their handlers.
 */
class EventPipe private constructor() : CoroutineScope {

    companion object {
        private var INSTANCE: EventPipe? = null

        fun getInstance() =
            INSTANCE ?: EventPipe().also { INSTANCE = it }

        fun send(event: Any, delaySend: Long = 0) {
            // A positive delaySend dispatches from a coroutine in this scope after the delay. Zero
            // or less dispatches at once.
            if (delaySend > 0) {
                getInstance().launch {
                    p_2.o(delaySend)
                    dispatchEvent(getInstance(), event)
                }
            } else {
                dispatchEvent(getInstance(), event)
            }
        }

        private fun dispatchEvent(instance: EventPipe, event: Any) {
            val temp = mutableMapOf<String, MutableMap<Class<*>, PipeData<Any>>>()
            // Copies only the outer map, so pipes can be added or removed while it is iterated.
            temp.putAll(instance.pipes)
            for (pipe in temp.entries) {
                val keys = pipe.value.keys
                // Only the exact class or its direct superclass matches, not interfaces or higher
                // ancestors, and at most one entry per pipe.
                val key = keys.firstOrNull { it == event.javaClass || it == event.javaClass.superclass }
                key?.let { k ->
                    pipe.value[k]?.let { pd ->
                        pd.launch {
                            // 延迟1ms后再发送
                            p_2.o(1)
                            pd.events.emit(event)
                        }
                    }
                }
            }
        }
    }

    private val job = v0.e(null, 1)
    override val coroutineContext: CoroutineContext = m0_2.c + job

    val pipes = mutableMapOf<String, MutableMap<Class<*>, PipeData<Any>>>()
}
