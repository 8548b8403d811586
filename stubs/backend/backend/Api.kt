// Stand-in for the app's backend server: the REST endpoints the app reaches, each computed from the stored
// state and the request. Paths are relative to /api/v1/; `*` is one path segment.
package backend

import com.google.gson.JsonObject

internal class Route(
    val method: String, pattern: String, val public: Boolean = false,
    val handler: BackendServer.(BackendServer.Req, List<String>) -> Any,
) {
    private val parts = pattern.split('/')

    fun match(method: String, path: List<String>): List<String>? {
        if (method != this.method || path.size != parts.size) return null
        if (parts.indices.any { parts[it] != "*" && parts[it] != path[it] }) return null
        return parts.indices.filter { parts[it] == "*" }.map { path[it] }
    }
}

private fun BackendServer.Req.id(v: String) = v.toLongOrNull() ?: throw notFound("item $v")

/** Only the signed-in doctor may act on its own record. */
private fun BackendServer.Req.self(id: String): Long =
    id(id).also { if (it != userId) throw HttpError(403, "user_id", "Not allowed for another user") }

private fun BackendServer.myPatient(r: BackendServer.Req, id: String): Account {
    val patient = store.accounts[r.id(id)]?.takeIf { !it.isDoctor && it.id in store.links[r.userId].orEmpty() }
    return patient ?: throw notFound("patient")
}

private fun BackendServer.program(patient: Account) = store.programs[patient.id] ?: throw notFound("program")

/** Copies the given fields onto the account; a phone number must stay unique. */
private fun BackendServer.update(a: Account, body: JsonObject): Any {
    for ((k, v) in body.entrySet()) {
        if (k in setOf("id", "user_id", "is_admin", "jobs", "current_program", "status")) continue
        if (k == "phone_number") {
            val digits = phoneDigits(v.asString)
            if (digits.length !in 9..15) throw badRequest(k, "Phone number is not valid")
            if (store.byPhone(digits)?.let { it.id != a.id } == true) throw badRequest(k, "Phone number is already used")
            a.fields.addProperty(k, digits)
        } else {
            a.fields.add(k, if (k == "default_payment_id") el(v.asString.toLongOrNull()) else v)
        }
    }
    return envelope(store.userJson(a))
}

private fun BackendServer.jobs(r: BackendServer.Req, doctorId: String) = store.account(r.self(doctorId), "doctor").let {
    it to (it.fields.getAsJsonArray("jobs") ?: com.google.gson.JsonArray().also { a -> it.fields.add("jobs", a) })
}

private fun BackendServer.Req.text(body: JsonObject, key: String) =
    body.str(key)?.trim()?.takeIf { it.isNotEmpty() } ?: throw badRequest(key, "$key is required")

/** A reference list the doctor can extend (specializations, positions). */
private fun addTo(list: MutableList<String>, value: String?, subject: String, type: String): JsonObject {
    val title = value?.trim()?.takeIf { it.isNotEmpty() } ?: throw badRequest(subject, "$subject is required")
    val index = list.indexOfFirst { it.equals(title, true) }.takeIf { it >= 0 } ?: list.size.also { list += title }
    return envelope(obj("id" to index, "title" to list[index], "type" to type))
}

private fun BackendServer.Req.limit() = query("limit")?.toIntOrNull() ?: Int.MAX_VALUE

private fun matches(text: String?, search: String?) = search.isNullOrBlank() || text.orEmpty().contains(search.trim(), true)

private fun BackendServer.imagePart(r: BackendServer.Req): Pair<String, ByteArray> {
    val boundary = r.ex.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        ?.takeIf { it.isNotEmpty() } ?: throw badRequest("image", "A multipart body is expected")
    for (part in String(r.body, Charsets.ISO_8859_1).split("--$boundary")) {
        val head = part.substringBefore("\r\n\r\n")
        if ("name=\"image\"" !in head) continue
        val name = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)?.replace(Regex("[^A-Za-z0-9._-]"), "_")
        val bytes = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        if (bytes.isEmpty()) throw badRequest("image", "The image is empty")
        return (name ?: "avatar.jpg") to bytes
    }
    throw badRequest("image", "The image part is missing")
}

private val STAGE_TYPES = setOf("no_pressure", "stable_pressure", "increment_pressure")

internal val ROUTES: List<Route> = listOf(
    // ---- sign-in and reference lists
    Route("POST", "users/sign_in_otp_v2", public = true) { r, _ -> sendOtp(r) },
    Route("POST", "users/accept_otp", public = true) { r, _ -> acceptOtp(r) },
    Route("GET", "countries", public = true) { r, _ ->
        envelope(store.countries.sortedBy { it.str("title") }.take(r.limit()).map {
            obj("id" to it.get("id"), "title" to it.str("title"), "country_code" to it.str("country_code"),
                "phone_code" to it.str("phone_code"), "flag_img" to staticUrl("flags/${it.str("country_code")!!.lowercase()}.png"))
        })
    },
    Route("GET", "cities/google") { r, _ ->
        el(store.cities.filter { matches(it.str("country"), r.query("country")) && matches(it.str("title"), r.query("search")) }
            .take(r.limit()).map { it.str("title") })
    },
    Route("GET", "hospitals/google") { r, _ ->
        envelope(store.hospitals.withIndex().filter { (_, h) ->
            matches(h.str("country"), r.query("country")) &&
                (r.query("city").isNullOrBlank() || h.str("city").equals(r.query("city")!!.trim(), true)) &&
                matches("${h.str("title")} ${h.str("address")}", r.query("search"))
        }.take(r.limit()).map { (i, h) ->
            obj("id" to i + 1, "title" to h.str("title"), "country" to h.str("country"), "address" to h.str("address"), "type" to "INSTITUTION")
        })
    },
    Route("GET", "doctors/specializations") { _, _ -> envelope(store.specializations) },
    Route("GET", "doctors/positions") { _, _ -> envelope(store.positions) },
    Route("POST", "doctors/specializations") { r, _ ->
        addTo(store.specializations, r.query("new_specialization"), "new_specialization", "SPECIALIZATION")
    },
    Route("POST", "doctors/positions") { r, _ -> addTo(store.positions, r.query("new_position"), "new_position", "JOB_POSITION") },

    // ---- the doctor
    Route("GET", "doctors/*") { r, a -> envelope(store.userJson(store.account(r.id(a[0]), "doctor"))) },
    Route("PUT", "doctors/*") { r, a -> update(store.account(r.self(a[0]), "doctor"), r.json()) },
    Route("DELETE", "doctors/*") { r, a ->
        val id = r.self(a[0])
        store.deleteAccount(id)
        tokens.values.removeAll { it == id }
        envelope(obj("id" to id))
    },
    Route("POST", "doctors/*/jobs") { r, a ->
        val (doctor, jobs) = jobs(r, a[0])
        val body = r.json()
        jobs.add(obj("id" to store.newId(), "city" to r.text(body, "city"), "institute" to r.text(body, "institute"),
            "language" to (body.str("language") ?: r.query("lang") ?: "en")))
        envelope(store.userJson(doctor))
    },
    Route("PUT", "doctors/*/jobs/*") { r, a ->
        val (doctor, jobs) = jobs(r, a[0])
        val job = jobs.map { it.asJsonObject }.firstOrNull { it.get("id").asLong == r.id(a[1]) } ?: throw notFound("job")
        val body = r.json()
        job.addProperty("city", r.text(body, "city"))
        job.addProperty("institute", r.text(body, "institute"))
        body.str("language")?.let { job.addProperty("language", it) }
        envelope(store.userJson(doctor))
    },
    Route("PUT", "users/*") { r, a ->
        val user = store.account(r.id(a[0]))
        if (user.isDoctor && user.id != r.userId) throw HttpError(403, "user_id", "Not allowed for another user")
        update(user, r.json())
    },
    Route("POST", "users/*/add_photo") { r, a ->
        val user = store.account(r.self(a[0]))
        val (name, bytes) = imagePart(r)
        val file = "${user.id}_${System.currentTimeMillis()}_$name"
        store.avatars[file] = bytes
        user.fields.addProperty("photo", staticUrl("avatars/$file"))
        envelope(obj("filename" to user.fields.str("photo")))
    },
    Route("POST", "doctors/*/generate-report") { r, a ->
        r.self(a[0])
        val body = r.json()
        val patient = myPatient(r, body.get("patient_id")?.asString.orEmpty())
        val email = r.text(body, "email")
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw badRequest("email", "Email is not valid")
        if (store.currentDay(program(patient)) < 8) throw badRequest("patient_id", "The report is available after the first week")
        println("Email to $email: weight-bearing report of patient ${patient.id}")
        sentReports += patient.id to email
        envelope(obj("patient_id" to patient.id, "email" to email, "status" to "sent"))
    },

    // ---- patients
    Route("GET", "doctors/*/patients") { r, a ->
        envelope(store.links[r.self(a[0])].orEmpty().mapNotNull { store.accounts[it] }.map { store.userJson(it) })
    },
    Route("DELETE", "doctors/*/remove-patient/*") { r, a ->
        val patient = myPatient(r, a[1])
        store.links[r.self(a[0])]?.remove(patient.id)
        envelope(obj("id" to patient.id))
    },
    Route("POST", "patients/by_doctor") { r, _ ->
        val body = r.json()
        val digits = phoneDigits(r.text(body, "phone_number"))
        if (digits.length !in 9..15) throw badRequest("phone_number", "Phone number is not valid")
        val found = store.byPhone(digits)
        if (found?.isDoctor == true) throw badRequest("phone_number", "This phone belongs to a doctor")
        val patient = found ?: store.create("patient", obj("phone_number" to digits))
        body.str("messenger")?.takeIf { it.isNotBlank() }?.let { patient.fields.addProperty("messenger", it) }
        store.links.getOrPut(r.userId) { LinkedHashSet() } += patient.id
        envelope(store.userJson(patient))
    },
    Route("GET", "patients/phone/*") { _, a ->
        val patient = store.byPhone(phoneDigits(a[0]))?.takeIf { !it.isDoctor } ?: throw notFound("patient")
        envelope(store.userJson(patient))
    },
    Route("GET", "patients/*") { r, a -> envelope(store.userJson(myPatient(r, a[0]))) },
    Route("PUT", "patients/*") { r, a -> update(myPatient(r, a[0]), r.json()) },
    Route("DELETE", "patients/*") { r, a ->
        val patient = myPatient(r, a[0])
        val status = store.programs[patient.id]?.let { store.status(it) }
        if (status == "in_progress" || status == "wait_to_start") throw badRequest("status", "The patient's program is still active")
        store.deleteAccount(patient.id)
        envelope(obj("id" to patient.id))
    },
    Route("GET", "patients/*/analytics") { r, a -> envelope(store.analytics(program(myPatient(r, a[0])))) },
    Route("POST", "patients/*/change_current_load") { r, a ->
        val p = program(myPatient(r, a[0]))
        val load = r.query("load")?.toIntOrNull()?.takeIf { it in 0..100 } ?: throw badRequest("load", "Load must be 0..100 percent")
        if (store.status(p) != "in_progress") throw badRequest("status", "The program is not in progress")
        // From today to the end of the current stage.
        val today = store.currentDay(p) - 1
        val stageEnd = p.stages.runningFold(0) { acc, s -> acc + s.weeks * 7 }.first { it > today }
        p.days.subList(today, stageEnd).forEach { it.load = load }
        p.currentLoad = load
        envelope(store.programJson(p, false))
    },
    Route("GET", "days/*/steps") { r, a ->
        store.dayOf(r.id(a[0]))?.takeIf { it.first.patientId in store.links[r.userId].orEmpty() } ?: throw notFound("day")
        envelope(store.stepsOf(r.id(a[0])).map { it.json() })
    },

    // ---- programs
    Route("GET", "programs/info") { _, _ ->
        envelope(obj("price_per_week" to store.price.get("price_per_week"), "currency" to store.price.get("currency")))
    },
    Route("POST", "programs") { r, _ ->
        val body = r.json()
        val patient = store.account(body.get("patient_id")?.asLong ?: throw badRequest("patient_id", "patient_id is required"), "patient")
        val stages = body.getAsJsonArray("stages")?.map { it.asJsonObject }.orEmpty().map { s ->
            val type = s.str("type")?.takeIf { it in STAGE_TYPES } ?: throw badRequest("stages", "Unknown stage type ${s.str("type")}")
            val weeks = s.int("week_count")?.takeIf { it in 1..99 } ?: throw badRequest("stages", "Week count must be 1..99")
            val start = s.int("start_pressure") ?: 0
            val end = s.int("end_pressure") ?: start
            if (start !in 0..100 || end !in 0..100) throw badRequest("stages", "Pressure must be 0..100 percent")
            StageRec(type, weeks, start, end)
        }
        if (stages.isEmpty()) throw badRequest("stages", "Add at least one week to the program")
        if (stages.sumOf { it.weeks } > 99) throw badRequest("stages", "A program lasts at most 99 weeks")
        for (k in listOf("type_treatment", "diagnosis", "diagnosis_description", "diagnosis_classification", "operation_date")) {
            body.get(k)?.let { patient.fields.add(k, it) }
        }
        store.links.getOrPut(r.userId) { LinkedHashSet() } += patient.id
        val p = store.newProgram(patient.id, r.userId, stages, parseDate(body.str("program_start_date")), body.str("operation_date"))
        envelope(store.programJson(p, false))
    },

    // ---- notifications
    Route("GET", "notifications") { r, _ ->
        val doctorId = r.self(r.query("doctor_id").orEmpty())
        envelope(store.notices.filter { it.doctorId == doctorId }.sortedByDescending { it.id }.map { it.json() })
    },
    Route("PATCH", "notifications/mark-as-read") { r, _ ->
        val doctorId = r.self(r.query("doctor_id").orEmpty())
        envelope(store.notices.filter { it.doctorId == doctorId }.onEach { it.read = true }.sortedByDescending { it.id }.map { it.json() })
    },
    Route("PATCH", "notifications/*") { r, a ->
        val notice = store.notices.firstOrNull { it.id == r.id(a[0]) && it.doctorId == r.userId } ?: throw notFound("notification")
        notice.read = r.json().get("is_read")?.asBoolean ?: throw badRequest("is_read", "is_read is required")
        envelope(notice.json())
    },
)
