/*
 * Models a network call's outcome: success with the body, status code, message and URL, or failure
 * with an HTTP exception or another throwable.
 */
package app.network

import com.raldavo.core.api.HttpException

sealed class NetworkResult<out T> {

    sealed class Success<T> : NetworkResult<T>() {

        abstract val value: T

        val data: T get() = value

        override fun toString(): String = "Success($value)"

        data class HttpResponse<T>(
            override val value: T,
            val statusCode: Int,
            val statusMessage: String?,
            val url: String?
        ) : Success<T>()
    }

    /**
     * Extending NetworkResult<Nothing> lets any failure stand for a NetworkResult of any type,
     * since T is covariant.
     */
    sealed class Failure<E : Throwable>(open val error: E? = null) : NetworkResult<Nothing>(

    ) {

        override fun toString(): String = "Failure($error)"

        class HttpFailure(val httpException: HttpException) : Failure<Throwable>() {
            override val error: Throwable
                get() = httpException
        }

        class ThrowableFailure(val throwable: Throwable) : Failure<Throwable>(throwable) {
            override val error: Throwable
                get() = throwable
        }
    }
}
