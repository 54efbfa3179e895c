package com.talvario.sdk.tuple

import com.google.gson.annotations.SerializedName

/**
 * The audio output state: volume of the music stream and whether music is playing.
 */
data class AudioTuple(
    @SerializedName("output_volume")
    val outputVolume: Int,
    @SerializedName("music_playing")
    val musicPlaying: Boolean
) : WritableTuple {
    override val name: String get() = "audio_state"
}
