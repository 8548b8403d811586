// Stand-in for the app's backend server: JSON, date and error helpers shared by the in-memory server.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal const val DAY_MS = 24L * 60 * 60 * 1000

/** An answer the server refuses with; the body is `{"errors":[{"subject","message"}],"detail":message}`. */
internal class HttpError(val code: Int, val subject: String, message: String) : Exception(message)

internal fun badRequest(subject: String, message: String) = HttpError(400, subject, message)
internal fun notFound(what: String) = HttpError(404, what, "$what not found")

internal fun errorBody(e: HttpError): JsonObject = obj(
    "errors" to listOf(obj("subject" to e.subject, "message" to e.message)),
    "detail" to e.message,
)

/** Builds a JSON value from Kotlin values: maps, lists, strings, numbers, booleans, JSON elements. */
internal fun el(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject().apply { v.forEach { (k, x) -> add(k.toString(), el(x)) } }
    is Iterable<*> -> JsonArray().apply { v.forEach { add(el(it)) } }
    else -> JsonPrimitive(v.toString())
}

internal fun obj(vararg pairs: Pair<String, Any?>): JsonObject =
    JsonObject().apply { pairs.forEach { (k, v) -> if (v != null) add(k, el(v)) } }

/** The envelope every answer but city search and the report uses: data, count, message. */
internal fun envelope(data: Any?, message: String? = null): JsonObject = JsonObject().apply {
    val d = el(data)
    add("data", d)
    addProperty("count", if (d is JsonArray) d.size() else if (d.isJsonNull) 0 else 1)
    if (message != null) addProperty("message", message)
}

internal fun parseObject(text: String): JsonObject =
    runCatching { JsonParser.parseString(text).asJsonObject }.getOrElse { throw badRequest("body", "A JSON object is expected") }

internal fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

internal fun JsonObject.int(key: String): Int? = get(key)?.takeIf { it.isJsonPrimitive }?.asString?.toDoubleOrNull()?.toInt()

/** Dates as the app's Gson writes and reads them: yyyy-MM-dd'T'HH:mm:ss.SSS+0000, in UTC. */
internal fun formatDate(ms: Long): String = dateFormat().format(Date(ms))

internal fun parseDate(text: String?): Long? {
    if (text.isNullOrBlank()) return null
    runCatching { return dateFormat().parse(text).time }
    return runCatching { java.time.OffsetDateTime.parse(text).toInstant().toEpochMilli() }.getOrNull()
        ?: runCatching { java.time.LocalDate.parse(text.take(10)).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() }.getOrNull()
}

private fun dateFormat() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

/** Notification times carry no zone and are read as UTC by the app. */
internal fun utcLocalNow(): String =
    LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))

internal fun startOfUtcDay(ms: Long) = ms - Math.floorMod(ms, DAY_MS)

/** Phone numbers are kept as international digits without '+'. */
internal fun phoneDigits(raw: String?, phoneCode: String? = null): String {
    val text = raw.orEmpty().trim()
    var digits = text.filter { it.isDigit() }
    if (text.startsWith("+") || phoneCode == null) return digits
    digits = digits.trimStart('0')
    return if (digits.startsWith(phoneCode) && digits.length >= phoneCode.length + 9) digits else phoneCode + digits
}
