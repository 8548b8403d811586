package com.talroren.networking.data.datasource.patient

import app.network.asSuccessOrNull

import logging.Logger

import app.network.NetworkResult

internal class RemotePatientDataSourceUpdate(
    private val source: RemotePatientDataSource
) {
    suspend fun update(result: NetworkResult<*>) {
        // Only logs; a result that is not a Success is logged as "null".
        Logger.d(result.asSuccessOrNull().toString())
    }
}
