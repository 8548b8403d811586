package analytics

import com.talroren.networking.domain.model.Analytics
import com.talroren.networking.domain.model.Step
import kotlinx.coroutines.flow.Flow

/**
 * A patient's program analytics and steps (implemented by AnalyticsDatabaseImpl). getAnalytics and
 * sendWbReport are the names the screens use for loadWeekAnalytics and generateWbReport.
 */
interface AnalyticsRepository {
    suspend fun loadWeekAnalytics(patientId: Long, cachedData: Boolean): Analytics?

    suspend fun observeSteps(patientId: Long, dayId: Long, weight: Float): Flow<Step>

    suspend fun getSteps(patientId: Long): List<Step>

    suspend fun generateWbReport(patientId: Long, email: String): Result<Result<Any>>

    suspend fun getAnalytics(patientId: Long, cachedData: Boolean): Analytics? = loadWeekAnalytics(patientId, cachedData)

    suspend fun sendWbReport(patientId: Long, email: String): Result<Result<Any>> = generateWbReport(patientId, email)
}
