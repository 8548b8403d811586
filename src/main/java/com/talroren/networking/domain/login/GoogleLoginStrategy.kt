/*
 * Sends a server auth code to the API's Google login call and logs the outcome. The service is
 * resolved from Koin on each request, and the result is checked for Success; anything else is
 * treated as a Failure. An error message is then derived from the failure.
 */
package com.talroren.networking.domain.login

import com.raldavo.core.api.HttpException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import app.network.NetworkResult
import com.talroren.networking.domain.api.CbmApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class GoogleLoginStrategy() : LoginStrategy(), CoroutineScope, KoinComponent {
    override val coroutineContext: CoroutineContext get() = TODO()

    private suspend fun handleServerAuthCode(serverAuthCode: String) {
        val result = requestGoogleLogin(serverAuthCode)
        if (result is NetworkResult.Success) {
            Logger.debug("Success result: ${result.data}")
        } else {
            // Any result that is not Success is cast to Failure, and this cast throws
            // ClassCastException for any other result type.
            val errorResult = result as NetworkResult.Failure<*>
            Logger.debug("Fail result: ${errorResult.error}")
            // A null error or a null message both become an empty string here, so the check below
            // covers both cases.
            val message = errorResult.error?.message.orEmpty()
            // Without an error message, fall back to the HTTP status message
            if (message.isNotEmpty()) errorResult.error?.message
            else (errorResult.error as? HttpException)?.statusMessage
        }
    }

    /**
     * The code is sent as a one-entry map under the key server_auth_code.
     */
    private suspend fun requestGoogleLogin(serverAuthCode: String) =
        get<CbmApiService>().loginGoogle(mapOf("server_auth_code" to serverAuthCode))
}
