// Stand-in for the app's backend server: the live-steps event stream (server-sent events). A client gets
// the steps already stored for the day, then each new step of that day as it is recorded.
package backend

import com.sun.net.httpserver.HttpExchange
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

internal class LiveSteps {
    private class Subscriber(val patientId: Long, val dayId: Long) {
        val queue = LinkedBlockingQueue<String>()
    }

    private val subscribers = CopyOnWriteArrayList<Subscriber>()

    val openStreams: Int get() = subscribers.size

    /** Serves one stream until the client goes away or the server stops; runs on the exchange's thread. */
    fun serve(ex: HttpExchange, patientId: Long, dayId: Long, stored: List<StepRec>) {
        val sub = Subscriber(patientId, dayId)
        subscribers += sub
        try {
            ex.responseHeaders.add("Content-Type", "text/event-stream")
            ex.responseHeaders.add("Cache-Control", "no-cache")
            ex.sendResponseHeaders(200, 0)
            val out = ex.responseBody
            fun send(text: String) {
                out.write(text.toByteArray())
                out.flush()
            }
            send("event: ping\n\n")
            stored.forEach { send("data: ${it.json()}\n\n") }
            while (true) {
                val next = sub.queue.poll(PING_SECONDS, TimeUnit.SECONDS)
                when (next) {
                    null -> send("event: ping\n\n")
                    END -> break
                    else -> send("data: $next\n\n")
                }
            }
        } catch (_: IOException) {
            // the client closed the stream
        } catch (_: InterruptedException) {
        } finally {
            subscribers -= sub
            runCatching { ex.close() }
        }
    }

    fun publish(step: StepRec) {
        val json = step.json().toString()
        subscribers.filter { it.patientId == step.patientId && it.dayId == step.dayId }.forEach { it.queue.offer(json) }
    }

    fun closeAll() = subscribers.forEach { it.queue.offer(END) }

    private companion object {
        const val END = "\u0000end"
        const val PING_SECONDS = 15L
    }
}
