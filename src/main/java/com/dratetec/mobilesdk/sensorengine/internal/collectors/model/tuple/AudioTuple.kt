/*
 * Holds one snapshot of the audio output state as a Gson-serialized record tagged "audio_state":
 * the route, volume, whether music is playing, the mode and a timestamp. Each field is written
 * under the snake_case key in its @SerializedName, and the nested enums limit which route and mode
 * values are allowed.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import com.google.gson.annotations.SerializedName
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import unnamed.TupleMarker

/**
 * As a data class, its equality and hashCode cover all five fields, even though the fields are
 * private.
 */
data class AudioTuple constructor(
    @SerializedName("audio_route")
    private val audioRoute: AudioRoute,
    @SerializedName("output_volume")
    private val outputVolume: Int,
    @SerializedName("music_playing")
    private val musicPlaying: Boolean,
    @SerializedName("audio_mode")
    private val audioMode: AudioMode,
    @SerializedName("ts")
    private val timestamp: Long
) : BaseData(), Tuple, TupleMarker {
    override fun name(): String {
        return "audio_state"
    }

    override fun toString(): String {
        return "AudioTuple(audioRoute=$audioRoute, outputVolume=$outputVolume, musicPlaying=$musicPlaying, audioMode=$audioMode, timestamp=$timestamp)"
    }

    @Suppress("unused")
    enum class AudioRoute {
        HEADPHONES,
        DEFAULT,
        SPEAKERPHONE,
        BLUETOOTHA_2DP,
        BLUETOOTH_HEADSET
    }

    enum class AudioMode {
        NORMAL,
        RINGTONE,
        IN_CALL,
        IN_COMMUNICATION,
        CALL_SCREENING,
        UNKNOWN;

        companion object
    }
}
