package com.talroren.doctor.di

import android.content.Context

import androidx.room.Room

import com.talroren.networking.data.db.CbmDatabase

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

internal object DataBaseModuleDatabaseSingle : (Scope, ParametersHolder) -> CbmDatabase {
    override fun invoke(`$this$single`: Scope, it: ParametersHolder): CbmDatabase {
        val context = `$this$single`.get<Context>(Context::class, null, null)
        // The file name identifies the on-disk database, so renaming it opens an empty one on
        // existing installs. No migration is configured.
        val databaseRoom = Room.databaseBuilder<CbmDatabase>(context, CbmDatabase::class.java, "cbm_database.db").build()
        return databaseRoom
    }
}
