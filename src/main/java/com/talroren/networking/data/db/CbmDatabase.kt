package com.talroren.networking.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.talroren.networking.data.entity.PatientEntity
import app.data.patient.PatientDao

/**
 * Room generates the implementation; patientDao exposes the DAO of the patients table.
 */
@Database(entities = [PatientEntity::class], version = 1, exportSchema = false)
@TypeConverters(converter.TypeConverters::class)
abstract class CbmDatabase : RoomDatabase() {
    abstract fun patientDao(): PatientDao
}
