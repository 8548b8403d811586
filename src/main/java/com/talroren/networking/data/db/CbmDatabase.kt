package com.talroren.networking.data.db

import androidx.room.RoomDatabase
import app.data.patient.AnalyticsDao

/**
 * Room generates the implementation; analyticsDao exposes the analytics DAO.
 */
abstract class CbmDatabase : RoomDatabase() {
    abstract fun analyticsDao(): AnalyticsDao
}
