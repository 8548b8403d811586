/*
 * Closed set of networking failures, each carrying a message; the Retrofit wrapper picks a subtype
 * for each caught exception, and toUnknownError wraps anything else with a default message.
 */
package com.talroren.networking.exceptions

import app.error.ErrorModel

sealed class ApiError(override val message: String): Throwable() {
    companion object {

        const val HTTP_CODE_UNAUTHORIZED = 401

        fun Throwable.toUnknownError(): Throwable =
            UnknownError(this.message ?: "Unknown error occurred!")
    }

    class ConnectionError(override val message: String): ApiError(message)

    class UnauthorizedError(override val message: String): ApiError(message)

    /**
     * Messages are joined with ", " and a null message becomes empty, so messages "a" and null
     * give "a, ".
     */
    class ReadableError(val errors: List<ErrorModel>): ApiError(errors.joinToString { it.message.orEmpty() })

    class UnknownError(override val message: String): ApiError(message)
}
