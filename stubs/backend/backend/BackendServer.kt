// Stand-in for the app's backend server: an in-memory HTTP server on 127.0.0.1 serving the REST API under
// /api/v1/, the live-steps stream and uploaded/static images, with OTP sign-in and bearer tokens.
package backend

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO

class BackendServer(private val port: Int = 0, seedFile: File = defaultSeed()) {
    internal val store = Store(seedFile)
    internal val live = LiveSteps()
    private val random = SecureRandom()
    private val lock = Any()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    private class OtpSession(val phone: String, val iso: String, val code: String, val issuedAt: Long) { var wrong = 0 }

    private val otpSessions = HashMap<String, OtpSession>()          // verify token -> session
    private val lastCodes = LinkedHashMap<String, String>()          // phone digits -> last code sent
    private val smsTimes = HashMap<String, MutableList<Long>>()
    internal val tokens = HashMap<String, Long>()                    // access token -> user id

    /** Every SMS the server "sent": (phone with +, text). */
    val sentSms: MutableList<Pair<String, String>> = java.util.Collections.synchronizedList(ArrayList())

    /** Every weight-bearing report the server "emailed": (patient id, email). */
    val sentReports: MutableList<Pair<Long, String>> = java.util.Collections.synchronizedList(ArrayList())

    private val root get() = "http://127.0.0.1:${server?.address?.port ?: port}"
    val baseUrl: String get() = "$root/api/v1/"

    /** The live-steps stream's prefix; the app appends `{patientId}?token=...&day_id=...`. */
    val liveStepsUrl: String get() = "$root/api/v1/steps/"

    fun start(): BackendServer = apply {
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "backend-stub").apply { isDaemon = true } }
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            executor = pool
            createContext("/") { ex -> handle(ex) }
            start()
        }
        executor = pool
    }

    fun stop() {
        live.closeAll()
        server?.stop(0)
        executor?.shutdownNow()
        server = null
    }

    // ---- what tests can do besides calling the API

    /** The last code texted to this phone (international digits, with or without '+', or the national part). */
    fun lastOtp(phone: String): String? = synchronized(lock) {
        val digits = phoneDigits(phone)
        lastCodes[digits] ?: lastCodes.entries.lastOrNull { it.key.endsWith(digits.trimStart('0')) }?.value
    }

    /** Invalidates every access token, so the next API call of any client gets 401. */
    fun expireTokens() = synchronized(lock) { tokens.clear() }

    /** A doctor made directly; [fields] are user JSON fields (first_name, specialization, jobs, ...). */
    fun addDoctor(phone: String, countryIso: String = "UA", fields: Map<String, Any?> = emptyMap()): Long = synchronized(lock) {
        newDoctor(phoneDigits(phone, store.country(countryIso)?.str("phone_code")), countryIso).also { d ->
            fields.forEach { (k, v) -> d.fields.add(k, el(v)) }
        }.id
    }

    /** A session token for the user, as accept_otp would give. */
    fun issueToken(userId: Long): String = synchronized(lock) { newToken().also { tokens[it] = userId } }

    /** A patient with its own profile (as the patient's app would fill it), linked to the doctor. */
    fun addPatient(
        doctorId: Long, phone: String, firstName: String? = null, lastName: String? = null,
        weight: Float = 70f, fields: Map<String, Any?> = emptyMap(),
    ): Long = synchronized(lock) {
        val p = store.create("patient", obj("phone_number" to phoneDigits(phone), "first_name" to firstName,
            "last_name" to lastName, "weight" to weight, "weight_measure" to "kg", "height_measure" to "cm"))
        fields.forEach { (k, v) -> p.fields.add(k, el(v)) }
        p.fields.int("height")?.let { h -> p.fields.addProperty("body_mass_index", weight / (h / 100f) / (h / 100f)) }
        store.links.getOrPut(doctorId) { LinkedHashSet() } += p.id
        p.id
    }

    /** A program of one stage per week with the given load percents, started [startedDaysAgo] days ago. */
    fun addProgram(patientId: Long, weeklyLoads: List<Int>, startedDaysAgo: Int = 0): Long = synchronized(lock) {
        val doctorId = store.doctorsOf(patientId).firstOrNull() ?: throw notFound("doctor of the patient")
        val stages = weeklyLoads.map { StageRec(if (it > 0) "stable_pressure" else "no_pressure", 1, it, it) }
        store.newProgram(patientId, doctorId, stages, System.currentTimeMillis() - startedDaysAgo * DAY_MS, null).id
    }

    fun cancelProgram(patientId: Long) = synchronized(lock) { store.programs[patientId]?.canceled = true }

    /** Status of the patient's current program (wait_to_start, in_progress, finished, canceled), null without one. */
    fun programStatus(patientId: Long): String? = synchronized(lock) { store.programs[patientId]?.let { store.status(it) } }

    /** The load percent last set by change_current_load on the patient's program, null when never changed. */
    fun currentLoad(patientId: Long): Int? = synchronized(lock) { store.programs[patientId]?.currentLoad }

    /**
     * Records steps of the patient's current program, one per entry of [loadPercents] (the share of the weight
     * put on the foot), on [dayNumber] (1-based; today's day by default); live streams of that day get them.
     */
    fun addSteps(patientId: Long, loadPercents: List<Int>, dayNumber: Int? = null): List<Long> {
        val added = synchronized(lock) { store.addSteps(patientId, loadPercents, dayNumber) }
        added.forEach { live.publish(it) }
        return added.map { it.id }
    }

    /** A complaint from the patient; each linked doctor gets a notification. painType: pain, edema, pain_edema. */
    fun addComplaint(patientId: Long, painType: String = "pain", painLevel: Int = 5, temperature: Float? = null, description: String? = null) =
        synchronized(lock) {
            store.notify(patientId, "complains", description,
                obj("pain_type" to painType, "pain_level" to painLevel, "temperature" to temperature))
        }

    /** A weight-bearing change reported for the patient; each linked doctor gets a notification. */
    fun addWbUpdate(patientId: Long, before: Int, after: Int, description: String? = null) = synchronized(lock) {
        store.notify(patientId, "wb_update", description, obj("wb_before" to before, "wb_after" to after))
    }

    /** The stored user as JSON (what GET doctors/{id} or patients/{id} would hold), or null. */
    fun userJson(id: Long): String? = synchronized(lock) { store.accounts[id]?.let { store.userJson(it).toString() } }

    fun doctorIdByPhone(phone: String): Long? = synchronized(lock) {
        store.accounts.values.firstOrNull { it.isDoctor && it.phone.endsWith(phoneDigits(phone).trimStart('0')) }?.id
    }

    fun patientIds(doctorId: Long): List<Long> = synchronized(lock) { store.links[doctorId].orEmpty().toList() }

    fun unreadNotifications(doctorId: Long): Int = synchronized(lock) { store.notices.count { it.doctorId == doctorId && !it.read } }

    val openLiveStreams: Int get() = live.openStreams

    // ---- OTP sign-in

    internal fun sendOtp(r: Req): JsonObject = synchronized(lock) {
        val iso = r.query("country_code")?.uppercase() ?: throw badRequest("country_code", "Country code is required")
        val country = store.country(iso) ?: throw badRequest("country_code", "Unknown country $iso")
        val phone = phoneDigits(r.query("phone"), country.str("phone_code"))
        if (phone.length < 9 || phone.length > 15) throw badRequest("phone", "Phone number is not valid")
        if (store.byPhone(phone)?.isDoctor == false) throw HttpError(403, "phone", "This phone belongs to a patient account")
        val now = System.currentTimeMillis()
        val times = smsTimes.getOrPut(phone) { ArrayList() }.apply { removeAll { it < now - 10 * 60_000 } }
        if (times.size >= 5) throw badRequest("phone", "Too many SMS requests, try again later")
        times += now
        otpSessions.values.removeAll { it.phone == phone }
        val code = "%04d".format(random.nextInt(10_000))
        val verifyToken = newToken()
        otpSessions[verifyToken] = OtpSession(phone, iso, code, now)
        lastCodes[phone] = code
        println("SMS to +$phone: code $code")
        sentSms += "+$phone" to "code $code"
        envelope(obj("token" to verifyToken, "country" to if (iso == "US") "US" else "nonUS"))
    }

    internal fun acceptOtp(r: Req): JsonObject = synchronized(lock) {
        val session = otpSessions[r.query("token").orEmpty()]
        if (session == null || System.currentTimeMillis() - session.issuedAt > 5 * 60_000) {
            throw badRequest("token", "The code has expired, request a new one")
        }
        if (session.wrong >= MAX_WRONG) throw HttpError(405, "otp", "Too many attempts, request a new code")
        if (r.query("otp")?.trim() != session.code) {
            session.wrong++
            throw badRequest("otp", "Wrong code")
        }
        otpSessions.values.remove(session)
        val user = store.byPhone(session.phone) ?: newDoctor(session.phone, session.iso)
        val token = newToken().also { tokens[it] = user.id }
        store.userJson(user).let { JsonObject().apply {
            add("data", it); addProperty("count", 1); addProperty("access_token", token); addProperty("token_type", "bearer")
        } }
    }

    private fun newDoctor(phone: String, iso: String) = store.create("doctor", obj(
        "phone_number" to phone, "country_code" to iso.uppercase(), "country" to if (iso.equals("US", true)) "US" else "nonUS",
        "is_active" to true, "jobs" to emptyList<Any>(),
    ))

    private fun newToken() = ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    // ---- HTTP plumbing

    internal class Req(val ex: HttpExchange, val path: List<String>, private val params: Map<String, String>, val body: ByteArray) {
        var userId = 0L
        fun query(name: String) = params[name]?.takeIf { it != "null" }
        fun json(): JsonObject = parseObject(String(body, Charsets.UTF_8).ifBlank { "{}" })
    }

    internal class Reply(val code: Int, val type: String, val bytes: ByteArray)

    private fun handle(ex: HttpExchange) {
        val reply: Reply = try {
            val full = ex.requestURI.path.trim('/')
            val params = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }
            val r = Req(ex, full.removePrefix("api/v1").trim('/').split('/'), params, ex.requestBody.readBytes())
            when {
                !full.startsWith("api/v1/") -> throw notFound("path")
                r.path[0] == "static" -> static(r)
                r.path[0] == "steps" && r.path.size == 2 -> return streamSteps(r)
                else -> route(ex.requestMethod, r)
            }
        } catch (e: HttpError) {
            Reply(e.code, JSON, errorBody(e).toString().toByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
            Reply(500, JSON, errorBody(HttpError(500, "server", e.toString())).toString().toByteArray())
        }
        runCatching {
            ex.responseHeaders.add("Content-Type", reply.type)
            ex.sendResponseHeaders(reply.code, if (reply.bytes.isEmpty()) -1 else reply.bytes.size.toLong())
            ex.responseBody.use { it.write(reply.bytes) }
        }
    }

    private fun route(method: String, r: Req): Reply {
        val (route, args) = ROUTES.firstNotNullOfOrNull { rt -> rt.match(method, r.path)?.let { rt to it } }
            ?: throw HttpError(404, "path", "No such endpoint: $method ${r.path.joinToString("/")}")
        if (!route.public) {
            val token = r.ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
            synchronized(lock) {
                r.userId = tokens[token]?.takeIf { store.accounts[it] != null }
                    ?: throw HttpError(401, "token", "Not authenticated")
            }
        }
        val result = if (route.public) route.handler(this, r, args) else synchronized(lock) { route.handler(this, r, args) }
        return Reply(200, JSON, result.toString().toByteArray())
    }

    private fun streamSteps(r: Req) {
        val patientId = r.path[1].toLongOrNull() ?: throw notFound("patient")
        val dayId = r.query("day_id")?.toLongOrNull() ?: throw badRequest("day_id", "day_id is required")
        val stored = synchronized(lock) {
            val userId = tokens[r.query("token").orEmpty()] ?: throw HttpError(401, "token", "Not authenticated")
            if (patientId !in store.links[userId].orEmpty()) throw notFound("patient")
            store.dayOf(dayId)?.takeIf { it.first.patientId == patientId } ?: throw notFound("day")
            store.stepsOf(dayId)
        }
        live.serve(r.ex, patientId, dayId, stored)
    }

    /** Uploaded avatars, and flags drawn from the seed's colours (horizontal bands). */
    private fun static(r: Req): Reply {
        val name = r.path.drop(2).joinToString("/")
        return when (r.path.getOrNull(1)) {
            "avatars" -> synchronized(lock) { store.avatars[name] }?.let { Reply(200, "image/jpeg", it) }
            "flags" -> store.country(name.removeSuffix(".png"))?.getAsJsonArray("flag")?.let { colors ->
                val img = BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB)
                colors.forEachIndexed { i, c ->
                    val g = img.createGraphics()
                    g.color = Color.decode(c.asString)
                    g.fillRect(0, i * 32 / colors.size(), 48, 32 / colors.size() + 1)
                    g.dispose()
                }
                Reply(200, "image/png", ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray())
            }
            else -> null
        } ?: throw notFound("file")
    }

    internal fun staticUrl(path: String) = "${root}/api/v1/static/$path"

    companion object {
        private const val JSON = "application/json; charset=utf-8"
        private const val MAX_WRONG = 3

        /** seed.json beside these sources: -Dbackend.seed, else stubs/backend/seed.json under the working directory. */
        fun defaultSeed(): File = System.getProperty("backend.seed")?.let(::File)
            ?: generateSequence(File("").absoluteFile) { it.parentFile }
                .map { File(it, "stubs/backend/seed.json") }.firstOrNull { it.isFile }
            ?: File("stubs/backend/seed.json")
    }
}
