/*
 * Builds the Room CbmDatabase backed by cbm_database.db, using the Context from the Koin scope.
 */
package com.talroren.doctor.di

import android.content.Context

import androidx.room.Room

import com.talroren.networking.data.db.CbmDatabase

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

internal object DataBaseModuleDatabaseSingle : (Scope, ParametersHolder) -> CbmDatabase {
    override fun invoke(scope: Scope, params: ParametersHolder): CbmDatabase {
        val context = scope.get<Context>()
        // Room opens the file lazily on first access, not in build().
        return Room.databaseBuilder<CbmDatabase>(context, CbmDatabase::class.java, "cbm_database.db").build()
    }
}
