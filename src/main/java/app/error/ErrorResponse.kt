/*
 * Wraps an optional list of ErrorModel entries, which is null when none are given.
 */
package app.error

data class ErrorResponse(
        val errors: List<ErrorModel>? = null,
)
