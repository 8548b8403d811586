/*
 * Serves patient analytics from three sources: week analytics from the API, stored per patient in
 * a Paper book and read back when cached data is requested or the network is down; live steps read
 * as server-sent events over a raw HttpURLConnection on the IO dispatcher; and the step list and
 * wellbeing report through the API service. The steps flow opens its connection only when
 * collected, and a helper job closes that connection when the scope finishes or is cancelled.
 */
package com.talroren.networking.data.db.impl

import analytics.AnalyticsRepository
import app.network.asSuccessOrNull
import com.talroren.networking.data.entity.request.WbReportRequestBody
import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.model.Analytics
import com.talroren.networking.domain.model.Step
import com.talroren.networking.retrofit.execute
import io.paperdb.Book
import io.paperdb.Paper
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import network.NetworkManager
import preferences.UserPreferences
import timber.log.Timber

class AnalyticsDatabaseImpl constructor(
    private val networkManager: NetworkManager,
    private val api: CbmApiService,
    private val prefs: UserPreferences
) : AnalyticsRepository {
    /**
     * Each patient's week analytics sits under its own key, "key:week_analytics_<patientId>".
     */
    private val book: Book = Paper.book("analytics_repo.db")

    override suspend fun loadWeekAnalytics(patientId: Long, cachedData: Boolean): Analytics? {
        // Reading the cache returns null when nothing was ever stored for that patient.
        return if (cachedData || !networkManager.isNetworkAvailable()) {
            book.read("key:week_analytics_$patientId", null)
        } else {
            // A failed response or missing nested data gives null and leaves the cached copy
            // unchanged; successful data overwrites the cache before it is returned.
            api.getAnalyticsByPatientId(patientId).asSuccessOrNull()?.data?.data?.let { data ->
                book.write("key:week_analytics_$patientId", data)
                data
            }
        }
    }

    override suspend fun observeSteps(patientId: Long, dayId: Long, progressCurrent: Float): Flow<Step> =
        flow {
            Timber.tag("SSE").d("observeSteps: Day id:$dayId")
            coroutineScope {
                val token = prefs.getToken()
                // The base URL comes from a system property when one is set, and the patient id is
                // appended directly, so the base must end with a slash: base ".../steps/" with
                // patientId 7 and dayId 3 gives ".../steps/7?token=<token>&day_id=3".
                val stepsBaseUrl = System.getProperty("doctor.steps.base_url") ?: "https://api.rehab-steps.example/api/v1/steps/"
                val stepsUrl = URL("$stepsBaseUrl$patientId?token=$token&day_id=$dayId")
                val conn = stepsUrl.openConnection() as HttpURLConnection
                conn.setRequestProperty("Accept", "text/event-stream")
                conn.doInput = true
                // A failure to connect or read is not thrown to the collector; the catch below
                // logs it and the flow simply completes.
                conn.connect()
                // Disconnecting ends a read blocked on the socket, so it runs once this scope ends or is cancelled
                val disconnect = launch { try { awaitCancellation() } finally { conn.disconnect() } }

                val inputStream = conn.inputStream
                val bufferedReader = inputStream.bufferedReader()
                Timber.tag("SSE").d("observeSteps: Connection: ${conn.url.host}${conn.url.path}")
                Timber.tag("SSE").d("observeSteps: Stream: $bufferedReader")
                // Server-sent events: "event: " lines are pings, "data: " lines carry a step as JSON
                while (isActive) {
                    // A null line means the server closed the stream, which ends the loop.
                    val line = bufferedReader.readLine()?.trim() ?: break

                    val event = line.trim()

                    Timber.tag("SSE").d("=============================================")
                    Timber.tag("SSE").d("> Line: $line")
                    Timber.tag("SSE").d("> Event: $event")

                    when {
                        event.startsWith("event: ") -> {
                            Timber.tag("SSE").d("> Ping event received, skipping...")
                        }

                        event.startsWith("data: ") -> {
                            Timber.tag("SSE").d("> Data event received, parsing step ...")
                            val json = event.substringAfter("data: ")
                            // Data payloads that do not start with "{" are dropped without a log,
                            // and lines matching neither prefix, such as blank separators, fall
                            // through the when.
                            if (json.startsWith("{")) {
                                val step = Step.fromJson(json)
                                if (step == null) {
                                    Timber.d("> Data event received, but unable to create step, skipping.")
                                    // Skipping here also skips the closing separator log for this
                                    // line.
                                    continue
                                }
                                Timber.d("> Data event received, step created, emit new step: $step")
                                emit(step)
                            }
                        }
                    }
                    Timber.tag("SSE").d("=============================================")
                }
                // Cancelling this job runs its finally block, so the connection is closed after a
                // normal end of stream, not only on cancellation.
                disconnect.cancel()
            }
        }.catch {
            // Exceptions from upstream end the flow after this log, so collectors see completion
            // rather than an error.
            Timber.tag("SSE").e(it, "Exception occurred during observing steps: $it")
        }.flowOn(Dispatchers.IO)


    override suspend fun getSteps(patientId: Long): List<Step> {
        // An error and a patient with no steps both produce an empty list.
        return api.getSteps(patientId).asSuccessOrNull()?.data?.data ?: emptyList()
    }

    override suspend fun generateWbReport(patientId: Long, email: String): Result<Result<Any>> {
        // The stored user id goes in the request path argument, and the patient id and email go in
        // the request body.
        return execute { api.generateWbReport(prefs.getUserId(), WbReportRequestBody(patientId, email)) }
    }
}
