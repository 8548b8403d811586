package com.talroren.networking.domain.usecase

import extensions.orThrow
import android.annotation.SuppressLint
import android.app.Application
import app.network.asSuccess
import app.network.isSuccess
import app.network.toOperationResult
import com.talroren.doctor.R
import com.talroren.networking.data.state.LoggedState
import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.api.response.LoginResponse
import com.talroren.networking.domain.model.exception.ManyAttemptsException
import com.talroren.networking.domain.model.exception.NoCorrectOtpException
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import app.network.NetworkResult
import contract.OperationResult
import network.NetworkManager
import logging.Logger
import storage.CountriesRepository
import preferences.UserPreferences
import app.analytics.EventDispatcher
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.Locale

class AccountUseCase(
    val app: Application,
    val prefs: UserPreferences,
    val api: CbmApiService,
    val networkManager: NetworkManager,
    val countriesStorage: CountriesRepository,
    val analyticsManager: EventDispatcher,
) {

    var googleSignInClient: GoogleSignInClient? = null

    init {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            // Returns a token that you can send to your own server and
            // validate server-side to create, authenticate, and maintain or authorize a user session on your backend server.
            // The audience is your backend server's client ID. Your own server must validate this token server-side.
            .requestIdToken(app.getString(R.string.server_client_id))
            // Returns the user's email address
            .requestEmail()
            // Returns the user's email address and profile information (name)
            .requestProfile()
            .build()
        googleSignInClient = GoogleSignIn.getClient(app, gso)
    }

    private val fallbackDeviceId = System.currentTimeMillis()

    @SuppressLint("HardwareIds")
    fun getDeviceId(): String = StringBuilder().apply {
        // When no advertising ID is available, the time this use case was made is used instead, so
        // the ID stays the same between sendOtp and acceptOtp.
        append(AdvertisingIdClient.getAdvertisingIdInfo(app).id ?: fallbackDeviceId)
        append("_com.talroren.networking")
    }.toString()

    suspend fun logOut() {
        prefs.clear()
        // Set after clear() so the final logged state is NONE.
        prefs.setLoggedState(LoggedState.NONE)
        // The sign-out result is ignored, and logout does not wait for it.
        googleSignInClient?.signOut()?.addOnCompleteListener {}
        analyticsManager.clear()
        prefs.clearCache()
        countriesStorage.clearCountries()
        Logger.log("User is sign out")
    }

    suspend fun sendOtp(phone: String, countryCode: String, resend: Boolean): OperationResult {
        // When offline, this returns an error without calling the API.
        if (!networkManager.isConnected()) return OperationResult.OperationError("No connection")

        Logger.log("Send otp to $phone")

        return api.sendLoginOtp(
            phoneNumber = phone,
            countryCode = countryCode.lowercase(Locale.ROOT),
            deviceId = getDeviceId(),
            isResend = resend
        ).toOperationResult()
    }

    suspend fun acceptOtp(otp: String, token: String): OperationResult {
        if (!networkManager.isConnected()) return OperationResult.OperationError("No connection")

        val result = api.acceptOtp(otp, getDeviceId(), token)
        if (result.isSuccess()) {
            val response: LoginResponse = result.asSuccess().value
            prefs.saveUser(response.data)
            // A missing token is stored as an empty string.
            prefs.saveAccessToken(response.accessToken ?: "")
            return result.toOperationResult()
        }

        // Any result that is not a success is treated as a NetworkResult.Failure here.
        val error = result as NetworkResult.Failure<*>
        if (error is NetworkResult.Failure.HttpFailure) {
            // 400 means a wrong code, 405 means too many attempts
            return when (error.httpException.statusCode) {
                400 -> OperationResult.OperationError(exception = NoCorrectOtpException())
                405 -> OperationResult.OperationError(exception = ManyAttemptsException())
                else -> result.toOperationResult()
            }
        }
        return result.toOperationResult()
    }

    suspend fun deleteAccount(): OperationResult {
        if (!networkManager.isConnected()) return OperationResult.OperationError("No connection")

        // Needs a saved user; the ID goes through orThrow rather than being sent as null.
        val result = api.deleteAll(prefs.getUser()?.id.orThrow())
        if (!result.isSuccess()) return result.toOperationResult()

        // Local data is cleared only after the server confirms deletion, so a failed request
        // leaves the user signed in.
        logOut()
        return OperationResult.Success()
    }
}
