package com.dratetec.mobilesdk.sensorengine.internal.database

import androidx.room.RoomDatabase
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.DeviceContextData

/**
 * The sensor engine's Room database of recorded data.
 */
internal abstract class SensorEngineDatabase : RoomDatabase() {
    abstract fun PersistedDao(): PersistedDao
}

/**
 * Writes the records that persist themselves.
 */
internal interface PersistedDao {
    suspend fun insertDeviceContextData(data: DeviceContextData)
}
