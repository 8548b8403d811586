/*
 * Retrofit factory that handles only service methods returning Call<NetworkResult<X>> and returns
 * null for all others, so later factories can try.
 */
package app.network

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

internal class NetworkResultCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val type = getParameterUpperBound(0, returnType)
        if (getRawType(type) != NetworkResult::class.java) return null
        // Retrofit then parses bodies as X; a raw NetworkResult with no type argument gets Nothing
        // as its response type.
        return if (type is ParameterizedType) {
            NetworkResultCallAdapter<Any>(getParameterUpperBound(0, type))
        } else {
            NetworkResultCallAdapter<Any>(Nothing::class.java)
        }
    }
}
