/*
 * Process-wide event bus built on a lazily created singleton that keeps pipes, each a map from
 * event class to a PipeData holding a handler, its dispatcher and a shared flow. Handlers are
 * added through Pipe.registerEvent under a string key. send dispatches at once or, with a positive
 * delay, from a coroutine on the singleton's Main-based scope. Dispatch walks a copy of the pipe
 * map and, in each pipe, emits to the first entry whose class matches the event.
 */
package com.raldavo.libeventpipe

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EventPipe private constructor() : CoroutineScope {

    companion object {
        private var INSTANCE: EventPipe? = null

        fun getInstance() =
            INSTANCE ?: EventPipe().also { INSTANCE = it }

        fun send(event: Any, delaySend: Long = 0) {
            // With zero or a negative delay, the lookup runs on the caller's thread.
            if (delaySend > 0) {
                getInstance().launch {
                    delay(delaySend)
                    dispatchEvent(getInstance(), event)
                }
            } else {
                dispatchEvent(getInstance(), event)
            }
        }

        /**
         * The pipe registered under [key]; its handlers are kept until the process ends.
         */
        fun from(key: String): Pipe = Pipe(key)

        /**
         * Registers [onEvent] for events of class T under the class's own key.
         */
        inline fun <reified T : Any> register(dispatcher: CoroutineDispatcher, noinline onEvent: suspend (T) -> Unit) {
            from(T::class.java.name).registerEvent(T::class.java, dispatcher, onEvent)
        }

        private fun dispatchEvent(instance: EventPipe, event: Any) {
            // Only the outer map is copied; the inner class maps are still shared with pipes.
            val snapshot = mutableMapOf<String, MutableMap<Class<*>, PipeData<Any>>>()
            snapshot.putAll(instance.pipes)
            for (pipe in snapshot.entries) {
                val keys = pipe.value.keys
                // Matches the exact class or the direct superclass only: with C extends B extends
                // A, a B event reaches an A handler but a C event does not. If both classes are
                // registered, the earlier-inserted one wins.
                val key = keys.firstOrNull { it == event.javaClass || it == event.javaClass.superclass }
                key?.let { k ->
                    pipe.value[k]?.let { pd ->
                        pd.launch {
                            // 延迟1ms后再发送
                            delay(1)
                            // The flow has no replay or buffer, so an event emitted before the
                            // collector subscribes is lost.
                            pd.events.emit(event)
                        }
                    }
                }
            }
        }
    }

    private val job = Job()
    override val coroutineContext: CoroutineContext = Dispatchers.Main + job

    /**
     * Maps pipe key to a map of event class to handler data.
     */
    val pipes = mutableMapOf<String, MutableMap<Class<*>, PipeData<Any>>>()

    class Pipe(private val key: String) {
        /**
         * Handles events of [eventClass] on [dispatcher] (the main thread by default); a handler
         * registered again for the same class replaces the earlier one.
         */
        fun <T : Any> registerEvent(
            eventClass: Class<T>,
            dispatcher: CoroutineDispatcher = Dispatchers.Main,
            onEvent: suspend (T) -> Unit,
        ) {
            val pipe = getInstance().pipes.getOrPut(key) { mutableMapOf() }
            @Suppress("UNCHECKED_CAST")
            pipe[eventClass] = PipeData(dispatcher, onEvent) as PipeData<Any>
        }
    }
}
