/*
 * Runs a suspending call and wraps its outcome in a Result, mapping thrown exceptions to ApiError
 * subtypes: I/O failures become ConnectionError, HTTP 401 becomes UnauthorizedError, other HTTP
 * errors become ReadableError when the JSON error body lists errors, and anything else becomes
 * UnknownError.
 */
package com.talroren.networking.retrofit

import app.error.ErrorResponse
import com.talroren.networking.exceptions.ApiError
import com.talroren.networking.exceptions.ApiError.Companion.toUnknownError
import com.google.gson.Gson
import java.io.IOException
import retrofit2.HttpException

suspend fun <T> execute(block: suspend () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (e: Throwable) {
        Result.failure(when (e) {
            is IOException -> ApiError.ConnectionError(e.message ?: "Unknown error occurred!")
            is HttpException ->
                try {
                    if (e.code() == ApiError.HTTP_CODE_UNAUTHORIZED)
                        ApiError.UnauthorizedError(e.message())
                    else {
                        // A missing response or body yields an empty string, which Gson parses to
                        // null, so reading errors throws and the catch below maps it to
                        // UnknownError.
                        val errorJson = e.response()
                            ?.errorBody()
                            ?.string() ?: ""

                        val errors = Gson().fromJson(errorJson, ErrorResponse::class.java)
                            .errors?.let {
                                it.toList()
                            } ?: listOf()

                        if (errors.isNotEmpty())
                            ApiError.ReadableError(errors)
                        else
                            e.toUnknownError()
                    }
                } catch (_: Exception) {
                    e.toUnknownError()
                }
            else -> e.toUnknownError()
        })
    }
