package com.dratetec.mobilesdk.sensorengine.internal.uploader.model

/**
 * The records of one upload request, in table order.
 */
internal data class UploadChunk<T>(val tableName: String, val records: List<T>)
