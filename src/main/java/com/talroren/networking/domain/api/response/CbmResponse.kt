package com.talroren.networking.domain.api.response

/**
 * The envelope of every API answer: {"data": ..., "count": ..., "message": ...}.
 */
abstract class CbmResponse<T> {
    abstract val data: T?
    abstract val count: Int
    abstract val message: String?
}
