/*
 * Retrofit adapter that reports the given body type and wraps each call in a NetworkResultCall.
 */
package app.network

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter

internal class NetworkResultCallAdapter<R>(
    val type: Type
) : CallAdapter<R, Any> {
    override fun responseType(): Type = type

    override fun adapt(call: Call<R>): Any = NetworkResultCall(call)
}
