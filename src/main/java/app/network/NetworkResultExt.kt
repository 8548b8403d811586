package app.network

import contract.OperationResult

fun NetworkResult<*>.isSuccess(): Boolean = this is NetworkResult.Success

@Suppress("UNCHECKED_CAST")
fun <T> NetworkResult<T>.asSuccess(): NetworkResult.Success<T> = this as NetworkResult.Success<T>

@Suppress("UNCHECKED_CAST")
fun <T> NetworkResult<T>.asSuccessOrNull(): NetworkResult.Success<T>? = this as? NetworkResult.Success<T>

/**
 * A success carries its body as the data; a failure becomes an OperationError.
 */
fun NetworkResult<*>.toOperationResult(): OperationResult = when (this) {
    is NetworkResult.Success -> OperationResult.Success(value)
    is NetworkResult.Failure<*> -> toOperationError()
}

/**
 * The failure's error becomes the exception and its message the text; a success gives an
 * OperationError with neither.
 */
fun NetworkResult<*>.toOperationError(): OperationResult.OperationError {
    val error = (this as? NetworkResult.Failure<*>)?.error
    return OperationResult.OperationError(text = error?.message.orEmpty(), exception = error)
}
