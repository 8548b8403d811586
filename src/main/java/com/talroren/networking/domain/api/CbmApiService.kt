/*
 * Declares the Retrofit HTTP contract the app uses to reach its backend for doctors, patients,
 * users, location and institution lookups, programs, notifications and authentication. Each
 * suspend function maps to one endpoint, and Retrofit builds the request from its annotations, so
 * callers never assemble URLs by hand. Most calls return NetworkResult, so HTTP and network errors
 * arrive as a value rather than an exception. The notification calls return plain response bodies,
 * and generateWbReport returns a Kotlin Result, so callers of those must handle errors
 * differently. The interface holds no state, and each call is independent.
 */
package com.talroren.networking.domain.api

import app.network.NetworkResult
import com.talroren.networking.data.entity.notifications.request.MarkAsReadRequest
import com.talroren.networking.data.entity.notifications.response.NotificationResponse
import com.talroren.networking.data.entity.notifications.response.NotificationsResponse
import com.talroren.networking.data.entity.request.WbReportRequestBody
import com.talroren.networking.domain.api.response.AnalyticResponse
import com.talroren.networking.domain.api.response.AvatarResponse
import com.talroren.networking.domain.api.response.CountriesResponse
import com.talroren.networking.domain.api.response.ItemListSelectionResponse
import com.talroren.networking.domain.api.response.ItemSelectionResponse
import com.talroren.networking.domain.api.response.ListPatientResponse
import com.talroren.networking.domain.api.response.LoginResponse
import com.talroren.networking.domain.api.response.PatientResponse
import com.talroren.networking.domain.api.response.PriceConfigResponse
import com.talroren.networking.domain.api.response.ProgramResponse
import com.talroren.networking.domain.api.response.SendOtpResponse
import com.talroren.networking.domain.api.response.SimpleResponse
import com.talroren.networking.domain.api.response.StepsResponse
import com.talroren.networking.domain.api.response.StringSelectionResponse
import com.talroren.networking.domain.api.response.UserResponse
import com.talroren.networking.domain.model.JobLocation
import com.talroren.networking.domain.model.ProgramUpload
import com.talroren.networking.domain.model.User
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths have no leading slash, so Retrofit resolves each one relative to the path of the
 * configured base URL rather than the host root.
 */
interface CbmApiService {
    /**
     * The address is sent as a query parameter, not in a body, even though this is a POST.
     */
    @POST("login/send-email")
    suspend fun resendEmailVerification(@Query("email") email: String): NetworkResult<UserResponse>

    @GET("countries")
    suspend fun fetchCountries(
        @Query("lang") language: String,
        @Query("limit") limit: Int
    ): NetworkResult<CountriesResponse>

    @GET("cities")
    suspend fun listLocations(
        @Query("lang") language: String,
        @Query("country") countryId: String?
    ): NetworkResult<ItemListSelectionResponse>

    /**
     * Unlike the other lookups, this one decodes to a bare list of strings, so callers get names
     * without ids; null search or country arguments are left out of the query.
     */
    @GET("cities/google")
    suspend fun searchLocations(
        @Query("lang") language: String,
        @Query("search") search: String?,
        @Query("country") countryId: String?,
        @Query("limit") limit: Int
    ): NetworkResult<List<String>>

    /**
     * The numeric cityId is placed in the path, while language and limit go into the query string.
     */
    @GET("cities/{item_id}/hospitals")
    suspend fun listInstitutionsByCityId(
        @Query("lang") language: String,
        @Path("item_id") cityId: Int,
        @Query("limit") limit: Int
    ): NetworkResult<ItemListSelectionResponse>

    @GET("hospitals")
    suspend fun listInstitutions(
        @Query("lang") language: String,
        @Query("country") countryId: String?,
        @Query("limit") limit: Int
    ): NetworkResult<ItemListSelectionResponse>

    @GET("hospitals/google")
    suspend fun searchInstitutions(
        @Query("lang") language: String,
        @Query("search") search: String?,
        @Query("country") countryId: String?,
        @Query("city") city: String?,
        @Query("limit") limit: Int
    ): NetworkResult<ItemListSelectionResponse>

    @GET("doctors/specializations")
    suspend fun doctorSpecialization(@Query("lang") language: String): NetworkResult<StringSelectionResponse>

    @GET("doctors/positions")
    suspend fun doctorPosition(@Query("lang") language: String): NetworkResult<StringSelectionResponse>

    /**
     * The new name is passed as a query parameter; the ItemSelectionResponse it returns carries
     * the created entry, and the caller can select it right away.
     */
    @POST("doctors/specializations")
    suspend fun createSpecialization(
        @Query("lang") language: String,
        @Query("new_specialization") specialization: String
    ): NetworkResult<ItemSelectionResponse>

    @POST("doctors/positions")
    suspend fun createPosition(
        @Query("lang") language: String,
        @Query("new_position") position: String
    ): NetworkResult<ItemSelectionResponse>

    /**
     * The whole sign-up payload is a flat string map, so any non-string field must be converted to
     * text before the call.
     */
    @POST("doctors")
    suspend fun signUpEmail(@Body newUser: Map<String, String>): NetworkResult<LoginResponse>

    @GET("doctors/{user_id}")
    suspend fun getDoctorInfo(@Path("user_id") userId: Long): NetworkResult<UserResponse>

    /**
     * Sent as application/x-www-form-urlencoded; the email goes in the field named username,
     * because that is the form field the endpoint reads.
     */
    @FormUrlEncoded
    @POST("doctors/login/access-token")
    suspend fun loginEmail(
        @Field("username") email: String,
        @Field("password") password: String
    ): NetworkResult<LoginResponse>

    @PUT("doctors/{user_id}")
    suspend fun updateDoctor(
        @Path("user_id") userId: Long,
        @Body updateDoctor: Map<String, String>
    ): NetworkResult<UserResponse>

    @POST("doctors/{user_id}/jobs")
    suspend fun addJobPlace(
        @Path("user_id") userId: Long,
        @Body addLocation: Map<String, String>
    ): NetworkResult<UserResponse>

    @PUT("doctors/{user_id}/jobs/{job_id}")
    suspend fun updateJobPlace(
        @Path("user_id") userId: Long,
        @Path("job_id") jobId: Long,
        @Body location: JobLocation?
    ): NetworkResult<UserResponse>

    /**
     * The card and bank-account endpoints take nullable map values, so a key can be sent with a
     * null value instead of being dropped; how nulls are written depends on the configured
     * converter.
     */
    @POST("doctors/{user_id}/cards")
    suspend fun addCreditCardToDoctor(
        @Path("user_id") userId: Long,
        @Body fields: Map<String, String?>
    ): NetworkResult<UserResponse>

    @PUT("doctors/{user_id}/cards/{credit_card_id}")
    suspend fun updateCreditCardToDoctor(
        @Path("user_id") userId: Long,
        @Path("credit_card_id") creditCardId: Long,
        @Body fields: Map<String, String?>
    ): NetworkResult<UserResponse>

    @POST("doctors/{user_id}/accounts")
    suspend fun addLegalEntityToDoctor(
        @Path("user_id") userId: Long,
        @Body fields: Map<String, String?>
    ): NetworkResult<UserResponse>

    @PUT("doctors/{user_id}/accounts/{bank_account_id}")
    suspend fun updateLegalEntityToDoctor(
        @Path("user_id") userId: Long,
        @Path("bank_account_id") bankAccountId: Long,
        @Body fields: Map<String, String?>
    ): NetworkResult<UserResponse>

    /**
     * The return type is Result<Any> rather than NetworkResult, so the response body is left
     * untyped and callers must inspect or cast it themselves.
     */
    @POST("doctors/{doctor_id}/generate-report")
    suspend fun generateWbReport(
        @Path("doctor_id") doctorId: Long,
        @Body request: WbReportRequestBody
    ): Result<Any>

    @GET("users/{user_id}")
    suspend fun getUserInfo(
        @Path("user_id") userId: Long
    ): NetworkResult<UserResponse>

    @PUT("users/{item_id}")
    suspend fun updateUser(
        @Path("item_id") itemId: Long,
        @Body fields: Map<String, String?>
    ): NetworkResult<UserResponse>

    /**
     * All four values go in the query string; isResend lets the same endpoint serve both the first
     * send and a resend.
     */
    @POST("users/sign_in_otp_v2")
    suspend fun sendLoginOtp(
        @Query("phone") phoneNumber: String,
        @Query("country_code") countryCode: String,
        @Query("device_id") deviceId: String,
        @Query("is_resend") isResend: Boolean
    ): NetworkResult<SendOtpResponse>

    /**
     * Like sendLoginOtp, this takes a device_id, and it returns a LoginResponse once the code has
     * been accepted.
     */
    @POST("users/accept_otp")
    suspend fun acceptOtp(
        @Query("otp") otp: String,
        @Query("device_id") deviceId: String,
        @Query("token") token: String
    ): NetworkResult<LoginResponse>

    @GET("doctors/{user_id}/patients")
    suspend fun fetchPatients(@Path("user_id") userId: Long): NetworkResult<ListPatientResponse>

    @POST("patients/by_doctor")
    suspend fun createPatient(@Body patientDto: Map<String, String>): NetworkResult<PatientResponse>

    @DELETE("patients/{user_id}")
    suspend fun deletePatient(@Path("user_id") userId: Long): NetworkResult<SimpleResponse>

    @DELETE("doctors/{user_id}")
    suspend fun deleteAll(@Path("user_id") userId: Long): NetworkResult<SimpleResponse>

    @GET("patients/{user_id}")
    suspend fun getPatientById(@Path("user_id") userId: Long): NetworkResult<PatientResponse>

    /**
     * This is overloaded with the updatePatient taking a Map below: both PUT to the same path, and
     * Kotlin picks the overload from the body type, a full User object here.
     */
    @PUT("patients/{user_id}")
    suspend fun updatePatient(
        @Path("user_id") userId: Long,
        @Body user: User
    ): NetworkResult<PatientResponse>

    @Multipart
    @POST("users/{user_id}/add_photo")
    suspend fun uploadAvatar(
        @Path("user_id") userId: Long,
        @Part photo: MultipartBody.Part
    ): NetworkResult<AvatarResponse>

    @GET("patients/{user_id}/program")
    suspend fun getPatientProgram(@Path("user_id") userId: Long): NetworkResult<ProgramResponse>

    /**
     * This overload sends only the given fields as a nullable string map, so a partial update does
     * not need a full User object.
     */
    @PUT("patients/{user_id}")
    suspend fun updatePatient(
        @Path("user_id") userId: Long,
        @Body fields: Map<String, String?>
    ): NetworkResult<PatientResponse>

    @GET("days/{day_id}/steps")
    suspend fun getSteps(@Path("day_id") dayId: Long): NetworkResult<StepsResponse>

    @GET("patients/{patient_id}/analytics")
    suspend fun getAnalyticsByPatientId(@Path("patient_id") patientId: Long): NetworkResult<AnalyticResponse>

    @GET("programs/info")
    suspend fun getProgramPriceInfo(): NetworkResult<PriceConfigResponse>

    @POST("programs")
    suspend fun createProgramForPatient(@Body programDto: ProgramUpload): NetworkResult<ProgramResponse>

    /**
     * The new load is sent as an integer query parameter, and the call returns the patient's
     * program as a ProgramResponse.
     */
    @POST("patients/{patient_id}/change_current_load")
    suspend fun changeCurrentPatientLoad(
        @Path("patient_id") patientId: Long,
        @Query("load") load: Int
    ): NetworkResult<ProgramResponse>

    /**
     * The phone number becomes a path segment, which Retrofit URL-encodes, so characters such as a
     * leading plus sign are escaped.
     */
    @GET("patients/phone/{phone_number}")
    suspend fun getPatientByPhone(@Path("phone_number") phoneNumber: String): NetworkResult<PatientResponse>

    @GET("users/phone/{phone_number}")
    suspend fun getUserByPhone(@Path("phone_number") phoneNumber: String): NetworkResult<UserResponse>

    /**
     * This and deletePatientFromDoctor both take a doctor id and a patient id but target different
     * routes, so callers must choose the route the backend expects.
     */
    @DELETE("doctors/{doctor_id}/remove-patient/{patient_id}")
    suspend fun unlinkedPatientFromDoctor(
        @Path("doctor_id") doctorId: Long,
        @Path("patient_id") patientId: Long,
    ): NetworkResult<SimpleResponse>

    @DELETE("doctor_patients/{doctor_id}/{patient_id}")
    suspend fun deletePatientFromDoctor(
        @Path("doctor_id") doctorId: Long,
        @Path("patient_id") patientId: Long,
    ): NetworkResult<SimpleResponse>

 /**
  * This returns the body type directly, not a NetworkResult, so with a suspend function Retrofit
  * throws on non-2xx responses and I/O failures, and the caller must catch them.
  */
 @GET("notifications")
    suspend fun getNotifications(
        @Query("doctor_id") doctorId: Long
    ): NotificationsResponse

    @PATCH("notifications/mark-as-read")
    suspend fun markNotificationsAsRead(
        @Query("doctor_id") doctorId: Long
    ): NotificationsResponse

    @DELETE("notifications/{notificationId}")
    suspend fun deleteNotification(
        @Path("notificationId") notificationId: Long
    ): NotificationResponse

    /**
     * This marks one notification, with the read state carried in the MarkAsReadRequest body,
     * whereas markNotificationsAsRead above takes only a doctor id.
     */
    @PATCH("notifications/{notificationId}")
    suspend fun markNotificationAsRead(
        @Path("notificationId") notificationId: Long,
        @Body request: MarkAsReadRequest
    ): NotificationResponse


 /* ---------- AUTH ВНЕ Auth PART API ---------- */

    @POST("doctors/google_auth")
    suspend fun loginGoogle(@Body body: Map<String, String>): NetworkResult<LoginResponse>

    /**
     * The email is placed in the path, not the body, so Retrofit URL-encodes it as a path segment.
     */
    @POST("doctors/password-recovery/{email}")
    suspend fun recoveryPassword(@Path("email") email: String): NetworkResult<SimpleResponse>

    /**
     * The X-Api-Key header is supplied per call from the key argument rather than by a shared
     * interceptor, so each caller must pass it.
     */
    @POST("reset-password")
    suspend fun resetPassword(
        @Header("X-Api-Key") key: String,
        @Body body: Map<String, String>
    ): NetworkResult<LoginResponse>

}
