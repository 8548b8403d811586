// Stand-in for the app's backend server: the in-memory state (accounts, links, programs, days, steps,
// notifications, reference lists) and what is computed from it (programs, analytics).
package backend

import com.google.gson.JsonObject
import java.io.File
import kotlin.math.ceil
import kotlin.math.floor

internal class Account(val id: Long, val role: String, val fields: JsonObject) {
    val phone: String get() = fields.str("phone_number").orEmpty()
    val isDoctor get() = role == "doctor"
}

internal class StageRec(val type: String, val weeks: Int, val start: Int, val end: Int)
internal class DayRec(val id: Long, val number: Int, var load: Int)

internal class ProgramRec(
    val id: Long, val patientId: Long, val doctorId: Long, val startMs: Long,
    val stages: List<StageRec>, val days: List<DayRec>, val operationDate: String?,
) {
    var canceled = false
    var currentLoad: Int? = null
    val weeks get() = stages.sumOf { it.weeks }
}

internal class StepRec(
    val id: Long, val patientId: Long, val doctorId: Long, val dayId: Long, val programId: Long,
    val left: Int, val right: Int, val press: Int, val weight: Float, val ts: Long,
) {
    fun json() = obj(
        "id" to id, "patient_id" to patientId, "doctor_id" to doctorId, "device_id" to 1000 + patientId,
        "day_id" to dayId, "program_id" to programId, "weight_left" to left, "weight_right" to right,
        "press_percent" to press, "patient_weight" to weight, "timestamp" to ts,
    )

    /** The load left on the foot, as a share of the patient's weight (the app's own formula). */
    val loadPercent: Int get() = weight.toInt().let { w -> if (w == 0) 0 else ceil((w - left - right) * 100f / w).toInt() }

    /** HIGH, NORMAL or LOW against the band press_percent ± 10 of the weight, as the app classifies it. */
    val loadType: String get() {
        val w = weight.toInt()
        val min = ceil(w * (press - 10) / 100f)
        val max = floor(w * (press + 10) / 100f)
        val current = (w - left - right).toFloat()
        return when {
            min <= 0f && current <= 0f -> "NORMAL"
            min > current -> "LOW"
            max < current -> "HIGH"
            else -> "NORMAL"
        }
    }
}

internal class Notice(
    val id: Long, val doctorId: Long, val patientId: Long, val type: String,
    val description: String?, val data: JsonObject, val created: String, var read: Boolean = false,
) {
    fun json() = obj(
        "id" to id, "patient_id" to patientId, "type" to type, "description" to description,
        "data" to data, "created" to created, "modified" to created, "is_read" to read,
    )
}

internal class Store(seedFile: File) {
    val seed: JsonObject = parseObject(seedFile.readText())
    val countries = seed.getAsJsonArray("countries").map { it.asJsonObject }
    val cities = seed.getAsJsonArray("cities").map { it.asJsonObject }
    val hospitals = seed.getAsJsonArray("hospitals").map { it.asJsonObject }
    val specializations = seed.getAsJsonArray("specializations").map { it.asString }.toMutableList()
    val positions = seed.getAsJsonArray("positions").map { it.asString }.toMutableList()
    val price: JsonObject = seed.getAsJsonObject("price")
    private val stepsPerDay = seed.int("recommended_steps_per_day") ?: 3000

    val accounts = LinkedHashMap<Long, Account>()
    val links = LinkedHashMap<Long, LinkedHashSet<Long>>()      // doctor id -> patient ids
    val programs = LinkedHashMap<Long, ProgramRec>()            // patient id -> current program
    val steps = ArrayList<StepRec>()
    val notices = ArrayList<Notice>()
    val avatars = HashMap<String, ByteArray>()
    private var nextId = 100L
    fun newId() = ++nextId

    fun country(iso: String?) = countries.firstOrNull { it.str("country_code").equals(iso, true) }

    fun account(id: Long, role: String? = null) =
        accounts[id]?.takeIf { role == null || it.role == role } ?: throw notFound(role ?: "user")

    fun byPhone(digits: String) = accounts.values.firstOrNull { it.phone.isNotEmpty() && it.phone == digits }

    fun create(role: String, fields: JsonObject): Account = Account(newId(), role, fields).also { accounts[it.id] = it }

    fun doctorsOf(patientId: Long) = links.filterValues { patientId in it }.keys

    fun deleteAccount(id: Long) {
        accounts.remove(id)
        links.remove(id)
        links.values.forEach { it.remove(id) }
        programs.remove(id)
        steps.removeAll { it.patientId == id }
        notices.removeAll { it.doctorId == id || it.patientId == id }
    }

    /** The user as the app reads it; a patient also carries its current program and a status. */
    fun userJson(a: Account): JsonObject = a.fields.deepCopy().apply {
        addProperty("id", a.id)
        if (!a.isDoctor) {
            val p = programs[a.id]
            add("current_program", p?.let { programJson(it, false) })
            val s = p?.let { status(it) }
            addProperty("status", when (s) { null -> "awaiting_start"; "wait_to_start" -> "start_at"; "finished" -> "completed"; else -> s })
        }
    }

    // ---- programs

    /** Builds (or, for a patient whose program is running, rebuilds keeping start and days) a program. */
    fun newProgram(patientId: Long, doctorId: Long, stages: List<StageRec>, startMs: Long?, operationDate: String?): ProgramRec {
        val old = programs[patientId]?.takeIf { !it.canceled && status(it) != "finished" }
        val start = old?.startMs ?: startOfUtcDay(startMs ?: System.currentTimeMillis())
        val loads = stages.flatMap { s ->
            val n = s.weeks * 7
            (0 until n).map { i ->
                when (s.type) {
                    "no_pressure" -> 0
                    "increment_pressure" -> if (n == 1) s.start else s.start + (s.end - s.start) * i / (n - 1)
                    else -> s.start
                }
            }
        }
        val days = loads.mapIndexed { i, load -> DayRec(old?.days?.getOrNull(i)?.id ?: newId(), i + 1, load) }
        return ProgramRec(old?.id ?: newId(), patientId, doctorId, start, stages, days, operationDate ?: old?.operationDate)
            .also { programs[patientId] = it }
    }

    private fun elapsedDays(p: ProgramRec) = Math.floorDiv(System.currentTimeMillis() - p.startMs, DAY_MS)

    fun status(p: ProgramRec) = when {
        p.canceled -> "canceled"
        elapsedDays(p) < 0 -> "wait_to_start"
        elapsedDays(p) >= p.days.size -> "finished"
        else -> "in_progress"
    }

    /** 1-based number of today's day; 0 before the start. */
    fun currentDay(p: ProgramRec) = if (elapsedDays(p) < 0) 0 else minOf(elapsedDays(p) + 1, p.days.size.toLong()).toInt()

    fun dayOf(dayId: Long) = programs.values.firstNotNullOfOrNull { p -> p.days.firstOrNull { it.id == dayId }?.let { p to it } }

    private fun dayStart(p: ProgramRec, number: Int) = p.startMs + (number - 1) * DAY_MS

    fun programJson(p: ProgramRec, withSteps: Boolean): JsonObject {
        val status = status(p)
        val sum = p.weeks * (price.get("price_per_week").asFloat)
        val currency = price.get("currency")
        var weekStart = 0
        val stages = p.stages.map { s ->
            obj("type" to s.type, "week_count" to s.weeks, "start_pressure" to s.start, "end_pressure" to s.end,
                "start_date" to formatDate(p.startMs + weekStart * 7 * DAY_MS),
                "end_date" to formatDate(p.startMs + (weekStart + s.weeks) * 7 * DAY_MS - 1000)).also { weekStart += s.weeks }
        }
        return obj(
            "id" to p.id, "operation_date" to p.operationDate, "program_start_date" to formatDate(p.startMs),
            "loading_start_date" to p.days.firstOrNull { it.load > 0 }?.let { formatDate(dayStart(p, it.number)) },
            "program_end_date" to formatDate(p.startMs + p.days.size * DAY_MS - 1000),
            "price" to obj("id" to p.id, "sum" to sum, "currency" to currency),
            "stages" to stages, "days" to p.days.map { dayJson(p, it, withSteps) }, "status" to status,
            "payment_status" to if (status == "wait_to_start") "wait_payment" else "payment_completed",
            "nozzle_return_status" to if (status == "finished") "wait_to_return" else "none", "priority" to "current",
            "doctor_id" to p.doctorId, "patient_id" to p.patientId,
            "income" to obj("id" to p.id, "sum" to sum, "doctor_sum" to sum * price.get("doctor_share").asFloat, "currency" to currency),
            "current_day" to currentDay(p), "current_load" to (p.currentLoad ?: p.days.getOrNull(maxOf(currentDay(p), 1) - 1)?.load),
        )
    }

    fun stepsOf(dayId: Long) = steps.filter { it.dayId == dayId }

    private fun dayJson(p: ProgramRec, d: DayRec, withSteps: Boolean): JsonObject {
        val list = stepsOf(d.id)
        val today = currentDay(p)
        return obj(
            "id" to d.id, "order_id" to d.number, "program_id" to p.id, "recommended_load_percent" to d.load,
            "recommended_load_range_percent" to 10, "timestamp" to dayStart(p, d.number) / 1000,
            "recommended_steps_count" to stepsPerDay, "completed_steps_count" to list.size,
            "status" to when { status(p) == "finished" || d.number < today -> "completed"; d.number == today -> "in_progress"; else -> "none" },
            "statistics" to obj("normal_steps_count" to list.count { it.loadType == "NORMAL" },
                "high_load_steps_count" to list.count { it.loadType == "HIGH" },
                "low_load_steps_count" to list.count { it.loadType == "LOW" }),
            "steps" to if (withSteps) list.map { it.json() } else null, "number" to d.number,
        )
    }

    /** Analytics of the patient's program: the program with its days and steps, and one entry per week. */
    fun analytics(p: ProgramRec): JsonObject {
        val weeks = p.days.chunked(7).mapIndexed { i, days ->
            val list = days.flatMap { stepsOf(it.id) }
            val begin = p.startMs + i * 7 * DAY_MS
            val normal = list.count { it.loadType == "NORMAL" }
            obj(
                "order_number" to i + 1, "begin_date" to formatDate(begin), "end_date" to formatDate(begin + 7 * DAY_MS - 1000),
                "total_steps" to list.size, "total_normal_steps_count" to normal,
                "total_low_load_steps_count" to list.count { it.loadType == "LOW" },
                "total_high_load_steps_count" to list.count { it.loadType == "HIGH" },
                "load_right" to (if (list.isEmpty()) 0.0 else list.map { it.right }.average()),
                "load_left" to (if (list.isEmpty()) 0.0 else list.map { it.left }.average()),
                "last_week_conclusion" to if (list.isEmpty()) "No steps recorded this week"
                else "${normal * 100 / list.size}% of ${list.size} steps within the recommended load",
                "days" to days.map { dayJson(p, it, true) },
                "average_load" to if (list.isEmpty()) 0 else list.sumOf { it.loadPercent } / list.size,
            )
        }
        return obj("program" to programJson(p, true), "weeks" to weeks)
    }

    /** Records steps whose foot load is each given percent of the patient's weight. */
    fun addSteps(patientId: Long, loadPercents: List<Int>, dayNumber: Int?): List<StepRec> {
        val p = programs[patientId] ?: throw notFound("program")
        val number = dayNumber ?: maxOf(currentDay(p), 1)
        val day = p.days.getOrNull(number - 1) ?: throw notFound("day")
        val weight = accounts[patientId]?.fields?.get("weight")?.asFloat ?: 70f
        val now = System.currentTimeMillis() / 1000
        val base = if (number == currentDay(p)) now - loadPercents.size else dayStart(p, number) / 1000 + 9 * 3600
        return loadPercents.mapIndexed { i, percent ->
            val crutches = (weight.toInt() * (100 - percent) / 100).coerceAtLeast(0)
            StepRec(newId(), patientId, p.doctorId, day.id, p.id, crutches / 2, crutches - crutches / 2,
                day.load, weight, base + i).also { steps += it }
        }
    }

    fun notify(patientId: Long, type: String, description: String?, data: JsonObject): List<Long> =
        doctorsOf(patientId).map { doctorId ->
            Notice(newId(), doctorId, patientId, type, description, data, utcLocalNow()).also { notices += it }.id
        }
}
