/*
 * Wraps a Retrofit call so that outcomes reach the caller through onResponse as a successful
 * Response holding a NetworkResult; the caller's own onFailure is never invoked. The callback
 * turns transport errors and non-2xx replies into Failure values, and 2xx replies into
 * Success.HttpResponse.
 */
package app.network

import logging.Logger
import app.network.NetworkResult.Failure
import app.network.NetworkResult.Success
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

internal class NetworkResultCall<T>(call: Call<T>) : DelegatingCall<T, NetworkResult<T>>(call) {

    override fun clone(): Call<NetworkResult<T>> = NetworkResultCall(delegate.clone())

    class NetworkResultCallback<T>(
        val call: NetworkResultCall<T>,
        val callback: Callback<NetworkResult<T>>
    ) : Callback<T> {

        // A Retrofit HttpException keeps its code and message, has no URL, and keeps the original
        // as its cause; an IOException or any other error becomes a ThrowableFailure alike.
        override fun onFailure(call: Call<T>, error: Throwable) {
            val failure = when (error) {
                is HttpException -> {
                    Failure.HttpFailure(
                        com.raldavo.core.api.HttpException(error.code(), error.message(),  null,error)
                    )
                }
                is IOException -> Failure.ThrowableFailure(error)
                else -> Failure.ThrowableFailure(error)
            }

            callback.onResponse(this.call, Response.success(failure))
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            try {
                // isSuccessful means a 2xx code, so a 204 reply still yields Success.HttpResponse
                // with whatever body() returned.
                val result = if (response.isSuccessful) {
                    Success.HttpResponse(
                        response.body() as T,
                        response.code(),
                        response.message(),
                        call.request().url.toString()
                    )
                } else {
                    // Error replies keep their code, message and URL; the error body text, or an
                    // empty string if there is none, becomes the cause's message.
                    Failure.HttpFailure(
                        com.raldavo.core.api.HttpException(
                            response.code(),
                            response.message(),
                            call.request().url.toString(),
                            Throwable(response.errorBody()?.string().orEmpty())
                        )
                    )
                }
                callback.onResponse(this.call, Response.success(result))
            } catch (e: Exception) {
                Logger.logError(e)
                // If building the result throws, for instance while reading the error body, the
                // raw status code and error body go back as an error Response instead.
                callback.onResponse(this.call, Response.error(response.code(), response.errorBody()))
            }
        }
    }
}
