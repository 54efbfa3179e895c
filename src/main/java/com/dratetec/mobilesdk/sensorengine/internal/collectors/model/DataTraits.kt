package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import unnamed.Z85Encoder

/**
 * Data that is uploaded even when the sensor engine thins out its records.
 */
abstract class SignificantData : BaseData()

/**
 * Data that carries the tracking state the engine was in when it was taken.
 */
interface PersistsState {
    var trackingState: String
}

/**
 * Data that stores itself in the sensor engine's database.
 */
internal interface Persisted {
    suspend fun persist(database: SensorEngineDatabase)
}

/**
 * Data whose floating-point fields are shortened before the Z85 upload encoding.
 */
interface FixedFloatEncodable {
    fun encode(encoder: Z85Encoder)
}
