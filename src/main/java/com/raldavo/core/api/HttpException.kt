package com.raldavo.core.api

/**
 * A non-2xx HTTP response: its status code and message and the request URL. The error body is the
 * cause's message and also this exception's message.
 */
class HttpException(
    val statusCode: Int,
    val statusMessage: String?,
    val url: String?,
    cause: Throwable?,
) : Exception(cause?.message, cause)
