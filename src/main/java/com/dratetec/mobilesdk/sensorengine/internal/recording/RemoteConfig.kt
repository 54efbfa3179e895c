package com.dratetec.mobilesdk.sensorengine.internal.recording

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The sensor engine's server configuration, as a string-keyed map.
 */
class RemoteConfig {
    private val state = MutableStateFlow<Map<String, Any?>>(emptyMap())

    fun configState(): StateFlow<Map<String, Any?>> = state

    fun update(config: Map<String, Any?>) {
        state.value = config
    }
}
