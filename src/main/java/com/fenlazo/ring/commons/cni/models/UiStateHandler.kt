package com.fenlazo.ring.commons.cni.models

/**
 * Keeps the state of the controls screens (which filter is being edited) while they are swapped.
 */
class UiStateHandler {
    private val states = mutableMapOf<String, Any>()

    fun put(key: String, value: Any) {
        states[key] = value
    }

    fun get(key: String): Any? = states[key]

    fun clear() = states.clear()
}
