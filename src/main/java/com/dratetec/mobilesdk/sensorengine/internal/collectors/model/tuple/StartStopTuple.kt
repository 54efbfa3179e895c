/*
 * Records a drive start or stop event as a timestamped, Gson-serialized tuple tagged "start_stop".
 * It carries the drive id, recording level, start/stop method, trip counters and system boot time
 * under the keys in its @SerializedName annotations. recordingLevel is the only public property,
 * so the other values reach consumers only through serialization or toString.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import com.google.gson.annotations.SerializedName
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import unnamed.Loggable
import unnamed.TupleMarker

data class StartStopTuple constructor(
    @SerializedName("drive_id")
    private var driveId: String?,
    @SerializedName("level")
    val recordingLevel: RecordingLevel,
    @SerializedName("method")
    private val driveStartStopMethod: DriveStartStopMethod,
    @SerializedName("no_lo")
    private val noLo: Boolean,
    @SerializedName("session_trip_count")
    private var sessionTripCount: Int,
    @SerializedName("system_boot_time")
    private val systemBootTime: Long,
    @SerializedName("count")
    private var count: Int,
    @SerializedName("ts")
    private val timestamp: Long
) : BaseData(), TupleMarker, Loggable, Tuple {

    override fun toString(): String {
        return "StartStopTuple(driveId=$driveId, recordingLevel=$recordingLevel, driveStartStopMethod=$driveStartStopMethod, noLo=$noLo, sessionTripCount=$sessionTripCount, systemBootTime=$systemBootTime, count=$count, timestamp=$timestamp)"
    }

    override fun name(): String {
        return "start_stop"
    }

    enum class RecordingLevel {
        HIGH,
        LOW
    }

    /**
     * AUTOMATIC is the only method, and it is written to JSON as "automatic" rather than under its
     * constant name.
     */
    enum class DriveStartStopMethod {
        @SerializedName("automatic")
        AUTOMATIC
    }
}
