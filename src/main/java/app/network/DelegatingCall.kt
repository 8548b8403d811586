package app.network

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Only asynchronous use works, because execute throws NotImplementedError.
 */
internal abstract class DelegatingCall<In, Out>(val delegate: Call<In>) : Call<Out> {

    // every delegating call is a NetworkResultCall; its callback wraps the raw results into NetworkResult
    @Suppress("UNCHECKED_CAST")
    final override fun enqueue(callback: Callback<Out>) = delegate.enqueue(
        NetworkResultCall.NetworkResultCallback(this as NetworkResultCall<In>, callback as Callback<NetworkResult<In>>)
    )

    /**
     * Execution and cancel state, the request and the timeout all come straight from the wrapped
     * call.
     */
    override fun isExecuted() = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled() = delegate.isCanceled

    override fun request() = delegate.request()

    override fun timeout() = delegate.timeout()

    //<editor-fold desc="Unsupported">
    override fun execute(): Response<Out> = throw NotImplementedError()
    //</editor-fold>
}
