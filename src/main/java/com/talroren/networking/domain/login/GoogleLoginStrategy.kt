package com.talroren.networking.domain.login

import com.raldavo.core.api.HttpException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import app.network.NetworkResult

class GoogleLoginStrategy() : LoginStrategy(), CoroutineScope {
    override val coroutineContext: CoroutineContext get() = TODO()

    /**
     * Exchanges the server auth code for a login; any result other than Success is handled as a
     * Failure.
     */
    private suspend fun handleServerAuthCode(serverAuthCode: String) {
        val result = requestGoogleLogin(serverAuthCode)
        if (result is NetworkResult.Success) {
            Logger.debug("Success result: ${result.getData()}")
        } else {
            val errorResult = result as NetworkResult.Failure
            Logger.debug("Fail result: ${errorResult.getError()}")
            // orEmpty makes a null error or a null message count as empty, so the HTTP status
            // branch is taken.
            val message = errorResult.getError()?.message.orEmpty()
            // Without an error message, fall back to the HTTP status message
            if (message.isNotEmpty()) errorResult.getError()?.message
            else (errorResult.getError() as HttpException).statusMessage
        }
    }

}
