/*
 * Wraps the remote API and the stored user preferences into suspend operations for the signed-in
 * account: looking up users and countries, editing profile fields, payment records, job places,
 * the avatar and the push token. Write methods call the API, check isSuccess before calling
 * asSuccess, and turn failure into null or an OperationResult error. Several of them also store
 * the returned user with prefs.saveUser. Most requests take the user id from the user already
 * saved in prefs, so a user must be stored before those calls can reach an account. The push token
 * flow turns Firebase's callback-based task into a coroutine and passes the token on through
 * updateUser.
 */
package com.talroren.networking.domain.usecase

import app.network.toOperationError
import app.network.toOperationResult
import app.network.asSuccess
import app.network.asSuccessOrNull
import app.network.isSuccess

import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.api.response.AvatarResponse
import com.talroren.networking.domain.model.ItemSelection
import com.talroren.networking.domain.model.JobLocation
import com.talroren.networking.domain.model.JobPlace
import com.talroren.networking.domain.model.Messenger
import com.talroren.networking.domain.model.PaymentInputType
import com.talroren.networking.domain.model.User
import com.talroren.networking.domain.model.orDefault
import com.google.firebase.messaging.FirebaseMessaging
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import app.network.NetworkResult
import contract.OperationResult

import logging.Logger
import storage.CountriesRepository
import preferences.UserPreferences
import utils.tryLong

import java.io.File
import java.util.Locale

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Holds no state of its own; the shared state is the user in prefs, which user-targeting calls
 * read for the id and many calls overwrite with the latest user from the server.
 */
class UserUseCase (
    private val api: CbmApiService,
    private val prefs: UserPreferences,
    val countriesStorage: CountriesRepository
) {

    /**
     * Returns the nested data payload only on success; a failed call and a successful call with no
     * data both give null.
     */
    suspend fun getByPhone(phone: String): User? {
        val res = api.getPatientByPhone(phoneNumber = phone)
        return res.asSuccessOrNull()?.data?.data
    }

    // ---- CountryInfo

    suspend fun fetchCountriesSelections(): List<ItemSelection> {
        // Drops countries with an empty phoneCode before numbering, so ids are positions in the
        // filtered list: for A (+1), B (empty), C (+44) the result is A with id 0 and C with id 1.
        return countriesStorage
            .getCountries()
            .filter { it.phoneCode.isNotEmpty() }
            .mapIndexed { index, item ->
                ItemSelection(
                    id = index,
                    title = item.title,
                    data = item
                )
            }
    }

    /**
     * Resolution order is the country saved in prefs, then a lookup by the stored user's phone,
     * then Locale.US.country.
     */
    suspend fun fetchUserCountryCode(): String {
        val code = prefs.getCountry()?.countryCode
        if(code != null) {
            return code
        }
        // A missing user or phone is passed to the lookup as an empty string.
        val phoneToCheck = prefs.getUser()?.phone ?: ""
        val country = countriesStorage.getCountryByPhone(phoneNumber = phoneToCheck)
        return country?.countryCode ?: Locale.US.country
    }

    /** The API, for callers that send a request this class has no method for (doctor fields). */
    val apiService: CbmApiService get() = api

    // ---- UserInfo

    /** The signed-in user as stored in the session. */
    fun getCurrentUser(): User? = prefs.getUser()

    /**
     * The default argument reads the stored id at call time, so a call with no argument reloads
     * the current user.
     */
    suspend fun fetchUserWithDoctorInfo(userID: Long = prefs.getUserId()): User? {
        val doctorInfo = api.getDoctorInfo(userId = userID)
        // On failure prefs are left unchanged.
        if (!doctorInfo.isSuccess()) {
            return null
        }
        // data.data may be null, and saveUser then receives that null.
        val user = doctorInfo.asSuccess().data.data
        prefs.saveUser(user)
        // countryType falls back through orDefault when the user or its field is absent.
        prefs.saveCountryType(user?.countryType.orDefault())
        user?.countryType.orDefault().isUS()
        return user
    }

    // ---- ChangeUser

    suspend fun updateUser(userId: Long, fields: Map<String, String?>): User? {
        // A zero id skips the request entirely.
        if (userId == 0L) return null
        val updatedUser = api.updateUser(
            itemId = userId,
            fields = fields
        )
        if(!updatedUser.isSuccess()) {
            return null
        }
        // The user parsed from this response is what the method returns, while prefs receive the
        // record fetched next.
        val user = updatedUser.asSuccess().data.data ?: return null
        // Refetches by the id stored in prefs, not by userId, so prefs end up holding the full
        // record of the current user.
        val info = fetchUserWithDoctorInfo()
        info?.countryType.orDefault().isUS()
        prefs.saveUser(info)
        return user
    }

    /**
     * Leaves prefs untouched; the raw result is mapped by toOperationResult.
     */
    suspend fun updatePatientCurrentLoad(userId: Long, currentLoad: Int): OperationResult {
        val updatedPatient = api.changeCurrentPatientLoad(
            patientId = userId,
            load = currentLoad
        )
        return updatedPatient.toOperationResult()
    }

    /**
     * Returns nothing, so success or failure shows only through the user saved in prefs.
     */
    suspend fun updatePhoneNumber(phoneNumber: String) {
        updateUser(
            userId = prefs.getUser()?.id.tryLong(),
            fields = mapOf("phone_number" to phoneNumber)
        )
    }

    /**
     * A null messenger means there is nothing to change; the key is lowercased with Locale.ROOT so
     * the sent value does not depend on the device locale.
     */
    suspend fun updateMessenger(messenger: Messenger?) {
        if (messenger == null) return
        updateUser(
            userId = prefs.getUser()?.id.tryLong(),
            fields = mapOf("messenger" to messenger.key.lowercase(Locale.ROOT))
        )
    }

    suspend fun saveLegalEntity(): OperationResult {
        var savedItemId: Long? = null
        // The last stored account without an IBAN acts as a draft, so repeated calls update one
        // blank record instead of adding new ones.
        val accountToUpdate = prefs.getUser()?.accounts.orEmpty().lastOrNull {
            it.accountIban == null
        }
        val updatedUser = api.let {
            // With no draft, a blank account is created; both branches send null company, IBAN and
            // bank code.
            if (accountToUpdate == null) {
                it.addLegalEntityToDoctor(
                    userId = prefs.getUser()?.id.tryLong(),
                    fields = mapOf(
                        "company_name" to null,
                        "account_iban" to null,
                        "bank_code" to null
                    )
                )
            }
            else {
                it.updateLegalEntityToDoctor(
                    userId = prefs.getUser()?.id.tryLong(),
                    bankAccountId = accountToUpdate.id,
                    fields = mapOf(
                        "company_name" to null,
                        "account_iban" to null,
                        "bank_code" to null
                    )
                )
            }
        }
        if (!updatedUser.isSuccess()) {
            return updatedUser.toOperationError()
        }
        updatedUser.asSuccess().data.data?.let { user ->
            savedItemId = user.accounts?.find { c -> c.accountIban == null }?.id
            prefs.saveUser(user)
            if (savedItemId != null) {
                // The result of setDefaultPayment is ignored, and the user it saves replaces the
                // one saved just above.
                setDefaultPayment(
                    type = PaymentInputType.INDIVIDUAL,
                    paymentId = savedItemId!!
                )
            }
            // -1 is returned when the response has no blank account.
            return OperationResult.Success(user.accounts?.lastOrNull { it.accountIban == null }?.id ?: -1)
        }
        // Reached when the call succeeded but carried no user.
        return OperationResult.Empty
    }

    suspend fun saveCardPayment(): OperationResult {
        var savedItemId: Long? = null
        // Same draft pattern as saveLegalEntity, with a card that has no number as the draft.
        val cardToUpdate = prefs.getUser()?.cards.orEmpty().lastOrNull {
            it.number == null
        }
        val updatedUser = api.let {
            if (cardToUpdate == null) {
                // The expiry month and year are sent as "0".
                it.addCreditCardToDoctor(
                    userId = prefs.getUser()?.id.tryLong(),
                    fields = mapOf(
                        "card_number" to null,
                        "expired_month" to "0",
                        "expired_year" to "0"
                    )
                )
            }
            else {
                it.updateCreditCardToDoctor(
                    userId = prefs.getUser()?.id.tryLong(),
                    creditCardId = cardToUpdate.id,
                    fields = mapOf(
                        "card_number" to null,
                        "expired_month" to "0",
                        "expired_year" to "0"
                    )
                )
            }
        }
        if (!updatedUser.isSuccess()) {
            return updatedUser.toOperationError()
        }
        updatedUser.asSuccess().data.data?.let { user ->
            savedItemId = user.cards?.find { c -> c.number == null }?.id
            prefs.saveUser(user)
            if (savedItemId != null) {
                setDefaultPayment(
                    type = PaymentInputType.INDIVIDUAL,
                    paymentId = savedItemId!!
                )
            }
            return OperationResult.Success(user.cards?.lastOrNull { it.number == null }?.id ?: -1)
        }
        return OperationResult.Empty
    }

    suspend fun setDefaultPayment(type: PaymentInputType, paymentId: Long): OperationResult {
        // Negative ids are rejected before any request is made.
        if (paymentId < 0) return OperationResult.OperationError("paymentID can't be a ZERO")
        // The type is sent as the name of type.type() lowercased with Locale.US, next to the id as
        // a string.
        val updatedUser = api.updateDoctor(
            userId = prefs.getUser()?.id.tryLong(),
            updateDoctor = mapOf(
                "default_type" to type.type().name.lowercase(Locale.US),
                "default_payment_id" to paymentId.toString()
            )
        )
        if (!updatedUser.isSuccess()) {
            // The failure is cast to NetworkResult.Failure to read its error message; a null error
            // yields an exception with a null message.
            return OperationResult.OperationError(
                exception = Exception((updatedUser as NetworkResult.Failure<*>).error?.message)
            )
        }
        updatedUser.asSuccess().data.data?.let { user ->
            prefs.saveUser(user)
            return OperationResult.Success(user)
        }
        return OperationResult.OperationError(text = "Can't obtainUser")
    }

    suspend fun updateJob(jobPlaceId: Long, location: JobLocation?): User? {
        // Uses prefs.getUserId() directly instead of going through getUser()?.id.tryLong().
        val updatedUser = api.updateJobPlace(
            userId = prefs.getUserId(),
            jobId = jobPlaceId,
            location = location
        )
        if (!updatedUser.isSuccess()) {
            return null
        }
        updatedUser.asSuccess().data.data?.let {
            prefs.saveUser(it)
            it.countryType.orDefault().isUS()
            return it
        }
        return null
    }

    suspend fun addJobToUser(place: JobPlace): User? {
        // Missing city or institute titles are sent as empty strings, never as null.
        val updatedUser = api.addJobPlace(
            userId = prefs.getUserId(),
            addLocation = mapOf(
                "city" to (place.location?.title ?: ""),
                "institute" to (place.place?.title ?: "")
            )
        )
        if (!updatedUser.isSuccess()) {
            return null
        }
        updatedUser.asSuccess().data.data?.let {
            prefs.saveUser(it)
            return it
        }
        return null
    }

    /**
     * Like updateUser it skips id 0, but it neither refetches nor writes to prefs.
     */
    internal suspend fun updatePatient(userId: Long, fields: Map<String, String?>): User? {
        if (userId == 0L) return null
        val updatedUser = api.updatePatient(
            userId = userId,
            fields = fields
        )
        return if (updatedUser.isSuccess()) updatedUser.asSuccess().data.data else null
    }

    // ---- Avatar

    suspend fun uploadAvatar(path: String): NetworkResult<AvatarResponse> {
        val imgFile = File(path)
        // The file is not read here; OkHttp reads it while writing the request, so an unreadable
        // path fails inside the API call.
        val requestFile = imgFile.asRequestBody("multipart/form-data".toMediaType())
        // The form field is named image and carries the file's own name.
        val body = MultipartBody.Part.createFormData("image", imgFile.name, requestFile)
        return api.uploadAvatar(userId = prefs.getUser()?.id.tryLong(), photo = body)
    }

    // ---- PushNotificatiopn Token

    suspend fun uploadPushToken() {
        // Any exception from getPushToken, including a failed Firebase task, is logged and not
        // rethrown.
        try {
            val token = getPushToken()
            Logger.debug("Obtained Push token: $token")
            // A null token becomes empty, which updatePushToken rejects.
            updatePushToken(token ?: "")
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Needs a stored user and a non-empty token and otherwise only logs; on success updateUser
     * refreshes prefs.
     */
    suspend fun updatePushToken(token: String) {
        if (prefs.getUser() == null) {
            Logger.error("User is not ready for apply token !!!")
            return
        }
        if (token.isEmpty()) {
            Logger.error("Token is empty, can't setup to user")
            return
        }
        updateUser(
            userId = prefs.getUser()?.id.tryLong(),
            fields = mapOf(
                "push_msg_token" to token
            )
        )
    }

    suspend fun getPushToken(): String? {
        // suspendCoroutine must be resumed once: the listener resumes when the task completes, and
        // the catch resumes only when obtaining the task throws.
        return suspendCoroutine { continuation ->
            try {
                FirebaseMessaging.getInstance()
                    .token.addOnCompleteListener(
                        object : OnCompleteListener<String?> {
                            override fun onComplete(pushTokenTask: Task<String?>) {
                                if (pushTokenTask.isSuccessful) {
                                    continuation.resume(pushTokenTask.result)
                                } else {
                                    // A failed task without an exception still resumes with a
                                    // Throwable, so the caller does not stay suspended.
                                    continuation.resumeWithException(
                                        pushTokenTask.exception?.fillInStackTrace() ?: Throwable("Empty push token")
                                    )
                                }
                            }
                        }
                    )
            } catch (e: Exception) {
                Logger.error(e)
                continuation.resumeWithException(e)
            }

        }
    }
}
