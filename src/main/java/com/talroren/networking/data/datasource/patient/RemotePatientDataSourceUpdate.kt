package com.talroren.networking.data.datasource.patient

import androidx.compose.foundation.lazy.l_2

import logging.Logger

import app.network.NetworkResult

internal class RemotePatientDataSourceUpdate(
    private val source: RemotePatientDataSource
) {
    suspend fun update(result: NetworkResult<*>) {
        // Only logs; a null from l_2.k is logged as "null".
        Logger.d(l_2.k(result).toString())
    }
}
