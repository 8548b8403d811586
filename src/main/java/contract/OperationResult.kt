package contract

/**
 * The outcome of an operation: Success with its data (if any), OperationError with a text and/or
 * the exception behind it, or Empty when there was nothing to return.
 */
sealed class OperationResult {
    class Success(val data: Any? = null) : OperationResult()

    class OperationError(
        val text: String = "",
        val exception: Throwable? = null,
    ) : OperationResult()

    object Empty : OperationResult()

    val isSuccess: Boolean get() = this is Success

    fun asSuccess(): Success = this as Success

    fun asError(): OperationError = this as OperationError
}
